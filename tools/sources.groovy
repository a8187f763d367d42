// Run by gmavenplus in the app module (phase initialize): copies the sources that the build
// compiles (src/main/java and the library stand-ins in stubs/lib) into target/src, leaving out the
// files named in excluded-sources.txt (one path or glob per line, relative to the checkout, #
// comments). Kotlin and javac both compile target/src. Unchanged files keep their time stamps.
import java.nio.file.*

def root = project.basedir.parentFile
def out = new File(project.build.directory, 'src')
def listFile = session.userProperties['sources.excluded'] ?: new File(root, 'excluded-sources.txt').path
def patterns = new File(listFile).readLines()
        .collect { it.replaceAll(/#.*/, '').trim() }.findAll { it }
def fs = FileSystems.default
def matchers = patterns.collect { p ->
    fs.getPathMatcher('glob:' + (p.endsWith('/') ? p + '**' : p))
}
def keep = [] as Set
def copied = 0, skipped = 0
['src/main/java', 'stubs/lib'].each { dirName ->
    def dir = new File(root, dirName)
    if (!dir.isDirectory()) return
    dir.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        if (!(f.name.endsWith('.kt') || f.name.endsWith('.java'))) return
        def rel = root.toPath().relativize(f.toPath())
        if (matchers.any { it.matches(rel) }) { skipped++; return }
        def sub = dir.toPath().relativize(f.toPath()).toString()
        def dest = new File(out, sub)
        if (!keep.add(sub)) throw new RuntimeException("two sources at ${sub}")
        if (!dest.exists() || dest.lastModified() != f.lastModified() || dest.length() != f.length()) {
            dest.parentFile.mkdirs()
            Files.copy(f.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES)
            copied++
        }
    }
}
if (out.isDirectory()) {
    out.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        if (!keep.contains(out.toPath().relativize(f.toPath()).toString())) f.delete()
    }
}
log.info("sources: ${keep.size()} compiled (${copied} copied), ${skipped} excluded by excluded-sources.txt")
