#!/usr/bin/env python3
"""Writes a flat, pinned dependency list for AAR-based Android libraries (a lock list).

Why: Maven cannot resolve Google's Android graphs as they are published:
  * many POMs (material, coil, navigation-compose, hilt-navigation, ...) name AAR deps without
    <type>aar</type>, so Maven looks for .jar files that do not exist;
  * AndroidX POMs pin sibling artifacts with hard ranges [x,x] that clash under Maven's
    nearest-wins mediation ("Could not resolve version conflict");
  * a BOM's <dependencyManagement> is keyed by type jar and so does not manage type aar.
This script walks the POMs itself (with Gradle's "highest version wins", honouring the
dependencyManagement "constraints" AndroidX POMs carry for their own group), takes each
artifact's type from its own <packaging>, and prints <dependency> elements, each with an exact
version and a *:* exclusion, so Maven does no transitive resolution of its own.

Usage: tools/aar-lock.py ROOTS_FILE [EXCLUDE_ROOTS_FILE] > fragment.xml
  ROOTS_FILE: one g:a:v per line (# comments allowed).
  EXCLUDE_ROOTS_FILE: closure of these roots is left out (for a test list: main roots).
POMs are fetched into ~/.m2 with `mvn dependency:get` (one look-up per missing POM).
"""
import os, re, subprocess, sys, xml.etree.ElementTree as ET
from concurrent.futures import ThreadPoolExecutor

M2 = os.path.expanduser('~/.m2/repository')
NS = '{http://maven.apache.org/POM/4.0.0}'


def pom_path(g, a, v):
    return os.path.join(M2, *g.split('.'), a, v, f'{a}-{v}.pom')


def fetch(coords):
    missing = [c for c in coords if not os.path.exists(pom_path(*c))]
    def get(c):
        subprocess.run(['mvn', '-q', '-B', 'dependency:get', f'-Dartifact={c[0]}:{c[1]}:{c[2]}:pom',
                        '-Dtransitive=false'], stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    with ThreadPoolExecutor(4) as ex:
        list(ex.map(get, missing))


def vkey(v):
    parts = re.split(r'[.\-]', v)
    out = []
    for p in parts:
        if p.isdigit():
            out.append((2, int(p), ''))
        else:
            rank = {'alpha': 0, 'beta': 1, 'rc': 2}.get(re.sub(r'\d+', '', p).lower(), 0)
            out.append((1, rank, p))
    out.append((1.5, 0, ''))  # release > any qualifier suffix
    return out


_pom_cache = {}


def read_pom(g, a, v):
    key = (g, a, v)
    if key in _pom_cache:
        return _pom_cache[key]
    p = pom_path(g, a, v)
    if not os.path.exists(p):
        fetch([key])
    if not os.path.exists(p):
        sys.stderr.write(f'warning: no POM for {g}:{a}:{v}\n')
        _pom_cache[key] = None
        return None
    root = ET.parse(p).getroot()
    def t(el, name, default=None):
        x = el.find(NS + name)
        return x.text.strip() if x is not None and x.text else default
    props = {'project.version': v, 'project.groupId': g, 'version': v, 'pom.version': v}
    parent = root.find(NS + 'parent')
    pinfo = None
    if parent is not None:
        pg, pa, pv = t(parent, 'groupId'), t(parent, 'artifactId'), t(parent, 'version')
        pinfo = read_pom(pg, pa, pv)
        if pinfo:
            props.update(pinfo['props'])
            props['project.parent.version'] = pv
    props['project.version'] = v
    pe = root.find(NS + 'properties')
    if pe is not None:
        for c in pe:
            props[c.tag.replace(NS, '')] = (c.text or '').strip()
    def sub(s):
        for _ in range(5):
            s2 = re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s)
            if s2 == s:
                break
            s = s2
        return s
    mgmt = dict(pinfo['mgmt']) if pinfo else {}
    dm = root.find(NS + 'dependencyManagement')
    if dm is not None:
        for d in dm.iter(NS + 'dependency'):
            dg, da, dv = sub(t(d, 'groupId')), sub(t(d, 'artifactId')), t(d, 'version')
            if dv and t(d, 'scope') != 'import':
                mgmt[(dg, da)] = sub(dv)
    deps = []
    de = root.find(NS + 'dependencies')
    if de is not None:
        for d in de.findall(NS + 'dependency'):
            scope = t(d, 'scope', 'compile')
            if scope not in ('compile', 'runtime') or t(d, 'optional') == 'true':
                continue
            dg, da = sub(t(d, 'groupId')), sub(t(d, 'artifactId'))
            dv = t(d, 'version')
            dv = sub(dv) if dv else mgmt.get((dg, da))
            if not dv:
                sys.stderr.write(f'warning: no version for {dg}:{da} in {g}:{a}:{v}\n')
                continue
            m = re.match(r'^[\[(]([^,\])]*)', dv)
            if m:
                dv = m.group(1)
            excl = {(sub(t(x, 'groupId')), sub(t(x, 'artifactId'))) for x in d.iter(NS + 'exclusion')}
            deps.append((dg, da, dv, excl))
    info = {'packaging': t(root, 'packaging', 'jar'), 'deps': deps, 'mgmt': mgmt, 'props': props}
    _pom_cache[key] = info
    return info


def closure(roots):
    chosen = {}  # (g,a) -> version
    changed = True
    while changed:
        changed = False
        seen = set()
        queue = [(g, a, v, frozenset()) for g, a, v in roots]
        for g, a, v in roots:
            if vkey(v) > vkey(chosen.get((g, a), '0')):
                chosen[(g, a)] = v
        while queue:
            nxt = []
            fetch([(g, a, chosen[(g, a)]) for g, a, _, _ in queue])
            for g, a, _, excl in queue:
                v = chosen[(g, a)]
                if (g, a, v) in seen:
                    continue
                seen.add((g, a, v))
                info = read_pom(g, a, v)
                if not info:
                    continue
                for dg, da, dv, dex in info['deps']:
                    if (dg, da) in excl or ('*', '*') in excl:
                        continue
                    if vkey(dv) > vkey(chosen.get((dg, da), '0')):
                        if (dg, da) in chosen:
                            changed = True
                        chosen[(dg, da)] = dv
                    nxt.append((dg, da, dv, frozenset(excl | dex)))
            queue = nxt
        # AndroidX POMs list their group's siblings in dependencyManagement: Gradle reads these
        # as constraints (same version for the whole group); do the same for those present.
        for (g, a), v in list(chosen.items()):
            info = read_pom(g, a, v)
            if not info:
                continue
            for (mg, ma), mv in info['mgmt'].items():
                if (mg, ma) in chosen and mg == g and vkey(mv) > vkey(chosen[(mg, ma)]):
                    chosen[(mg, ma)] = mv
                    changed = True
    return chosen


def main():
    def load(f):
        return [tuple(l.split('#')[0].strip().split(':')) for l in open(f) if l.split('#')[0].strip()]
    roots = load(sys.argv[1])
    chosen = closure(roots)
    skip = set()
    if len(sys.argv) > 2:
        skip = set(closure(load(sys.argv[2])).keys())
    print('<!-- generated by tools/aar-lock.py from %s; do not edit by hand -->' % os.path.basename(sys.argv[1]))
    for (g, a), v in sorted(chosen.items()):
        if (g, a) in skip:
            continue
        info = read_pom(g, a, v)
        if info is None:  # not served (e.g. an optional navigation-fragment-ktx): left out
            continue
        packaging = info['packaging']
        if packaging == 'pom':
            continue
        typ = 'aar' if packaging == 'aar' else 'jar'
        type_el = '<type>aar</type>' if typ == 'aar' else ''
        print(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{type_el}'
              f'<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')


main()
