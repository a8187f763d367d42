// Run by gmavenplus in the app module (phase generate-sources). With Debian's aapt it:
//  1. unpacks res/, AndroidManifest.xml, R.txt of every AAR in the resolved (test-scope) dependency set
//     into target/aar-res/<group>_<artifact>/;
//  2. merges the libraries' <activity>/<provider>/<service>/<receiver> into the app manifest (naively:
//     same android:name => children concatenated; ${applicationId} replaced) -> target/AndroidManifest.xml;
//  3. runs `aapt package` over src/main/res + all library res (app first: it wins), linking against
//     ${android.framework.res}: writes the app's R.java (final ids), R.txt, and the resource APK
//     target/resources.ap_ that Robolectric's binary resources mode loads;
//  4. writes one R.java per library package with only the symbols in that library's R.txt, with the
//     app's final ids (non-final fields, as AGP does), so androidx.appcompat.R etc. exist;
//  5. writes target/test-classes/com/android/tools/test_config.properties for Robolectric.
import groovy.xml.XmlParser
import groovy.xml.XmlNodePrinter
import java.util.zip.ZipFile

def props = project.properties
def basedir = project.basedir.parentFile   // the checkout: src/main/{res,AndroidManifest.xml}
def target = new File(project.build.directory)
def aarRoot = new File(target, 'aar-res')
def genDir = new File(target, 'generated-sources/r')
def apk = new File(target, 'resources.ap_')
def aapt = props['aapt.executable'] ?: 'aapt'
def framework = props['android.framework.res'] ?: '/usr/share/android-framework-res/framework-res.apk'
def appManifest = new File(basedir, 'src/main/AndroidManifest.xml')
def appRes = new File(basedir, 'src/main/res')
def appAssets = new File(basedir, 'src/main/assets')
def ANDROID = 'http://schemas.android.com/apk/res/android'
def TOOLS = 'http://schemas.android.com/tools'

// 1. unpack
def libs = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(aarRoot, "${a.groupId}_${a.artifactId}")
    def stamp = new File(dir, '.version')
    if (!stamp.exists() || stamp.text != a.version) {
        dir.deleteDir(); dir.mkdirs()
        new ZipFile(a.file).withCloseable { zf ->
            zf.entries().findAll { e -> !e.directory && (e.name.startsWith('res/') || e.name in ['AndroidManifest.xml', 'R.txt']) }.each { e ->
                def f = new File(dir, e.name); f.parentFile.mkdirs()
                zf.getInputStream(e).withCloseable { is -> f.withOutputStream { os -> os << is } }
            }
        }
        stamp.text = a.version
    }
    def mf = new File(dir, 'AndroidManifest.xml')
    def pkg = mf.exists() ? new XmlParser(false, false).parse(mf).@package : null
    libs << [dir: dir, pkg: pkg, res: new File(dir, 'res'), rtxt: new File(dir, 'R.txt'), manifest: mf, id: "${a.groupId}:${a.artifactId}"]
}

// 1b. make AAR res readable by aapt 1 (aapt2-era syntax in newer AARs):
//   <id name="x"/>                         -> <item type="id" name="x"/>
//   <attr name="android:x" format="..."/>  -> <attr name="android:x"/>   (redefines a framework attr)
//   <macro name="m">v</macro> + @macro/m   -> v inlined, macro removed  (material 1.12)
//   <dimen name="x">30%</dimen>            -> <item type="dimen" format="fraction" ...>
//   <dimen name="x">4</dimen>              -> <item type="dimen" format="float" ...>  (Braze)
//   "@id/x" outside values/                -> "@+id/x" (aapt 1 needs the id declared before use)
def macros = [:]
libs.each { lib ->
    if (!lib.res.isDirectory()) return
    // aapt 1 knows no navigation graphs (aboutlibraries ships one for its fragment navigation)
    lib.res.eachDir { d -> if (d.name.startsWith('navigation')) d.deleteDir() }
    def stamp = new File(lib.dir, '.fixed')
    lib.res.eachFileRecurse { f ->
        if (!f.name.endsWith('.xml')) return
        def t = f.getText('UTF-8')
        if (!stamp.exists()) {
            def t2 = t.replaceAll(/<id\s+name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                      .replaceAll(/<id\s+name="([^"]+)"\s*>\s*<\/id>/, '<item type="id" name="$1"/>')
                      .replaceAll(/(<attr\b[^>]*?name="android:[^"]+"[^>]*?)\s+format="[^"]*"/, '$1')
                      .replaceAll(/(<attr\b[^>]*?)\s+format="[^"]*"([^>]*?name="android:[^"]+")/, '$1$2')
            t2 = t2.replaceAll(/<dimen\s+name="([^"]+)"\s*>\s*([0-9.]+%p?)\s*<\/dimen>/, '<item name="$1" type="dimen" format="fraction">$2</item>')
            t2 = t2.replaceAll(/<dimen\s+name="([^"]+)"\s*>\s*([0-9.]+)\s*<\/dimen>/, '<item name="$1" type="dimen" format="float">$2</item>')
            if (!f.parentFile.name.startsWith('values')) t2 = t2.replace('"@id/', '"@+id/')
            if (t2 != t) { f.write(t2, 'UTF-8'); t = t2 }
        }
        (t =~ /<macro\s+name="([^"]+)"\s*>([^<]*)<\/macro>/).each { m -> macros[m[1]] = m[2].trim() }
    }
    stamp.text = 'ok'
}
if (macros) {
    libs.findAll { it.res.isDirectory() }.each { lib ->
        lib.res.eachFileRecurse { f ->
            if (!f.name.endsWith('.xml')) return
            def t = f.getText('UTF-8')
            if (!t.contains('<macro') && !t.contains('@macro/')) return
            t = t.replaceAll(/\s*<macro\s+name="[^"]+"\s*>[^<]*<\/macro>/, '')
            t = t.replaceAll(/@macro\/([A-Za-z0-9_.]+)/) { all, n -> macros[n] ?: all }
            f.write(t, 'UTF-8')
        }
    }
    log.info("inlined ${macros.size()} <macro> resources")
}

// 2. manifest merge (naive)
def parser = { f -> new XmlParser(false, false).parse(f) }
def app = parser(appManifest)
def appPkg = app.@package
def application = app.application[0]
def byName = [:]
application.children().each { n -> if (n instanceof Node) byName[n.attribute('android:name')] = n }
libs.each { lib ->
    if (!lib.manifest.exists()) return
    def text = lib.manifest.text.replace('${applicationId}', appPkg)
    def m = new XmlParser(false, false).parseText(text)
    m.application.each { la ->
        la.children().each { n ->
            if (!(n instanceof Node) || !(n.name() in ['activity', 'provider', 'service', 'receiver', 'activity-alias'])) return
            n.attributes().keySet().removeAll { it.toString().startsWith('tools:') }
            n.depthFirst().each { c -> if (c instanceof Node) c.attributes().keySet().removeAll { it.toString().startsWith('tools:') } }
            def name = n.attribute('android:name')
            if (name?.startsWith('.')) name = m.@package + name
            n.attributes()['android:name'] = name
            def existing = byName[name]
            if (existing == null) { application.append(n); byName[name] = n }
            else n.children().each { c -> if (c instanceof Node && c.name() == 'meta-data' && !existing.children().any { it instanceof Node && it.attribute('android:name') == c.attribute('android:name') }) existing.append(c) }
        }
    }
}
def mergedManifest = new File(target, 'AndroidManifest.xml')
mergedManifest.parentFile.mkdirs()
mergedManifest.withPrintWriter { pw -> def p = new XmlNodePrinter(pw); p.preserveWhitespace = true; p.print(app) }

// 3. aapt
genDir.mkdirs()
def symbolsDir = new File(target, 'r-symbols'); symbolsDir.mkdirs()
def cmd = [aapt, 'package', '-f', '--auto-add-overlay', '--no-version-vectors',
           '-M', mergedManifest.path, '-I', framework, '-J', genDir.path, '-F', apk.path,
           '--output-text-symbols', symbolsDir.path]
if (appRes.isDirectory()) cmd += ['-S', appRes.path]
libs.findAll { it.res.isDirectory() }.each { cmd += ['-S', it.res.path] }
if (appAssets.isDirectory()) cmd += ['-A', appAssets.path]
log.info("aapt: ${libs.count { it.res.isDirectory() }} library res folders")
def proc = cmd.execute()
def sout = new StringBuilder(), serr = new StringBuilder()
proc.waitForProcessOutput(sout, serr)
if (proc.exitValue() != 0) {
    throw new RuntimeException("aapt failed (${proc.exitValue()}):\n" + serr.toString().readLines().take(60).join('\n'))
}

// 4. library R classes from their R.txt, values from the app's R.txt
def appSymbols = [:]   // "type name" -> [javaType, value]
new File(symbolsDir, 'R.txt').eachLine { line ->
    def m = line =~ /^(int\[\]|int) (\w+) (\w+) (.*)$/
    if (m) appSymbols["${m[0][2]} ${m[0][3]}"] = [m[0][1], m[0][4]]
}
def done = [appPkg] as Set
libs.findAll { it.pkg && it.rtxt.exists() && it.rtxt.length() > 0 }.each { lib ->
    if (!done.add(lib.pkg)) return
    def types = new TreeMap<String, List<String>>()
    lib.rtxt.eachLine { line ->
        def m = line =~ /^(int\[\]|int) (\w+) (\w+) /
        if (!m) return
        def (jt, type, name) = [m[0][1], m[0][2], m[0][3]]
        def v = appSymbols["$type $name"]
        if (v == null) return
        types.computeIfAbsent(type) { [] } << (jt == 'int[]' ? "    public static int[] ${name} = ${v[1]};" : "    public static int ${name} = ${v[1]};")
    }
    def f = new File(genDir, lib.pkg.replace('.', '/') + '/R.java')
    f.parentFile.mkdirs()
    f.withPrintWriter { w ->
        w.println("/* generated from ${lib.id} R.txt with the app's ids */\npackage ${lib.pkg};\n\npublic final class R {")
        types.each { t, fields -> w.println("  public static final class ${t} {"); fields.each { w.println(it) }; w.println('  }') }
        w.println('}')
    }
}
// 4b. the project's own library packages (a separate module in the original build) get an R with
// every app symbol, as a library's R carries its merged resources: de.taltenex.components
(props['android.library.packages'] ?: '').split(',')*.trim().findAll { it }.each { pkg ->
    def types = new TreeMap<String, List<String>>()
    appSymbols.each { key, v ->
        def (type, name) = key.split(' ')
        types.computeIfAbsent(type) { [] } << (v[0] == 'int[]' ? "    public static int[] ${name} = ${v[1]};" : "    public static int ${name} = ${v[1]};")
    }
    def f = new File(genDir, pkg.replace('.', '/') + '/R.java')
    f.parentFile.mkdirs()
    f.withPrintWriter { w ->
        w.println("/* generated: the app's symbols for the project's library package ${pkg} */\npackage ${pkg};\n\npublic final class R {")
        types.each { t, fields -> w.println("  public static final class ${t} {"); fields.each { w.println(it) }; w.println('  }') }
        w.println('}')
    }
    done << pkg
}
project.addCompileSourceRoot(genDir.path)
log.info("R classes for ${done.size()} packages in ${genDir}")

// 5. Robolectric's build-system config
def cfg = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = "android_merged_manifest=${mergedManifest.path}\nandroid_resource_apk=${apk.path}\nandroid_custom_package=${appPkg}\n"
