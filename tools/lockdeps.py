#!/usr/bin/env python3
"""Flatten Android (aar) dependencies into an explicit, type-corrected, version-aligned list.

Why: androidx/material POMs (written by Gradle) (1) reference aar-only artifacts with the default
type jar, and (2) use strict ranges like [1.7.0,1.7.0]; Maven then fails with "could not be
resolved ...:jar" and "Could not resolve version conflict".  This tool lets Maven *collect* the
graph (dependency:tree, no artifact download), pins every group:artifact to the highest version
seen anywhere in the graph (Gradle semantics) until stable, then writes every node as a direct
dependency with its real type (from the POM's <packaging>) and a wildcard exclusion, between the
markers <!-- BEGIN LOCKED --> and <!-- END LOCKED --> of pom.xml.

usage: python3 tools/lockdeps.py android-deps.txt pom.xml
android-deps.txt: one root per line: group:artifact:version[:scope[:type]]   (scope default compile, type aar)
"""
import os, re, subprocess, sys, tempfile
from functools import cmp_to_key

DEP_PLUGIN = 'org.apache.maven.plugins:maven-dependency-plugin:3.8.1'
M2 = os.path.expanduser('~/.m2/repository')

def vkey(v):
    return [(0, int(x)) if x.isdigit() else (-1, x) for x in re.split(r'[.\-]', v)]
def cmpv(a, b):
    ka, kb = vkey(a), vkey(b)
    return (ka > kb) - (ka < kb)
def vmax(vs):
    return sorted(vs, key=cmp_to_key(cmpv))[-1]

def pom_path(g, a, v):
    return f"{M2}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom"

def packaging(g, a, v):
    try:
        s = open(pom_path(g, a, v)).read()
    except OSError:
        return None
    m = re.search(r'<packaging>([^<]+)</packaging>', s)
    return m.group(1).strip() if m else 'jar'

def is_kmp_root(g, a, v):
    """KMP umbrella artifact: its POM depends on <a>-android / <a>-jvm of the same group."""
    try:
        s = open(pom_path(g, a, v)).read()
    except OSError:
        return False
    return re.search(rf'<groupId>{re.escape(g)}</groupId>\s*<artifactId>{re.escape(a)}-(android|jvm)</artifactId>', s) is not None

def write_probe_pom(path, roots, pins):
    deps = ''.join(
        f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
        f'<type>{t}</type><scope>{sc}</scope></dependency>\n' for g, a, v, sc, t in roots)
    mgmt = ''.join(
        f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
        + ('' if t == 'jar' else f'<type>{t}</type>') + '</dependency>\n'
        for (g, a, t), v in sorted(pins.items()))
    open(path, 'w').write(f'''<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>
<groupId>lock</groupId><artifactId>lock</artifactId><version>1</version>
<dependencyManagement><dependencies>
{mgmt}</dependencies></dependencyManagement>
<dependencies>
{deps}</dependencies></project>
''')

# androidx groups whose artifacts are NOT released in lockstep
NO_GROUP_ALIGN = {'androidx.test', 'androidx.test.ext', 'androidx.test.services', 'androidx.test.espresso',
                  'androidx.core', 'androidx.annotation', 'androidx.collection', 'androidx.concurrent',
                  'androidx.compose.material', 'androidx.constraintlayout', 'androidx.legacy', 'androidx.emoji2'}
# one version per family, for strict ranges that name versions the registry lacks
FAMILY = {'androidx.compose.ui': '1.7.6', 'androidx.compose.runtime': '1.7.6', 'androidx.compose.foundation': '1.7.6',
          'androidx.compose.animation': '1.7.6', 'androidx.compose.material': '1.7.6', 'androidx.compose.material3': '1.3.1'}
NODE = re.compile(r'([\w.\-]+):([\w.\-]+):(jar|aar|pom|bundle):([^:\s()]+):(compile|runtime|test|provided|system)')

def main():
    roots, forced, dropped = [], {}, set()
    for line in open(sys.argv[1]):
        line = line.split('#')[0].strip()
        if not line:
            continue
        if line.startswith('drop '):    # drop group:artifact (not published, and not needed)
            dropped.add(tuple(line[5:].strip().split(':')))
            continue
        if line.startswith('force '):   # force group:artifact:version (a version that is published)
            g, a, v = line[6:].strip().split(':')
            forced[(g, a)] = v
            continue
        p = line.split(':')
        roots.append((p[0], p[1], p[2], p[3] if len(p) > 3 else 'compile', p[4] if len(p) > 4 else 'aar'))
    pom = sys.argv[2]
    work = tempfile.mkdtemp(prefix='lockdeps')
    probe, tree = os.path.join(work, 'pom.xml'), os.path.join(work, 'tree.txt')
    # forced versions are pinned from the start, so that a BOM or strict range asking for an
    # unpublished version is overridden before the first collection
    pins = {(g, a, t): v for (g, a), v in forced.items() for t in ('jar', 'aar')}
    no_align = set()
    declared = set(re.findall(r'<groupId>([^<]+)</groupId><artifactId>([^<]+)</artifactId>',
                              re.sub(r'<!-- BEGIN LOCKED.*?<!-- END LOCKED -->', '', open(pom).read(), flags=re.S)))
    for it in range(40):
        write_probe_pom(probe, roots, pins)
        r = subprocess.run(['mvn', '-B', '-f', probe, f'{DEP_PLUGIN}:tree', '-Dverbose',
                            f'-DoutputFile={tree}'], capture_output=True, text=True)
        out = r.stdout
        m = re.search(r'Could not resolve version conflict among \[(.*?)\] ->', out)
        if m:
            last = [c.split(' -> ')[-1] for c in m.group(1).split(', ')]
            g, a, t, _ = last[0].split(':', 3)
            vers = set()
            for l in last:
                vers.update(x for x in re.split(r'[\[\](),]', l.split(':', 3)[3]) if x)
            pins[(g, a, t)] = vmax(vers)
            print(f'range conflict: pin {g}:{a}:{t} {pins[(g, a, t)]}', file=sys.stderr)
            continue
        mr = re.search(r'No versions available for ([\w.\-]+):([\w.\-]+):(jar|aar):\[', out)
        if mr and mr.group(1) in FAMILY:
            # an old strict range names a version the registry lacks: take the family's version
            pins[(mr.group(1), mr.group(2), mr.group(3))] = FAMILY[mr.group(1)]
            print(f'unpublished range: pin {mr.group(1)}:{mr.group(2)} {FAMILY[mr.group(1)]}', file=sys.stderr)
            continue
        md = re.search(r'(?:Failed to read artifact descriptor for|Could not find artifact) ([\w.\-]+):([\w.\-]+):', out)
        if md and 'BUILD SUCCESS' not in out and (md.group(1), md.group(2)) not in no_align:
            g, a = md.group(1), md.group(2)
            no_align.add((g, a))
            for k in [k for k in pins if k[:2] == (g, a)]:
                del pins[k]
            print(f'{g}:{a}: group version not published, keep its own highest version', file=sys.stderr)
            continue
        if 'BUILD SUCCESS' not in out:
            print('\n'.join(l for l in out.splitlines() if 'ERROR' in l)[:4000], file=sys.stderr)
            sys.exit(1)
        # highest version of every group:artifact seen in the verbose tree (incl. omitted nodes)
        seen, types, scope = {}, {}, {}
        for line in open(tree):
            for mm in NODE.finditer(line):
                g, a, t, v, sc = mm.groups()
                if g == 'lock':
                    continue
                omitted = mm.start() > 0 and line[mm.start() - 1] == '('
                seen.setdefault((g, a), set()).add(v)
                m2 = re.search(r'omitted for (?:conflict|duplicate) with ([^\s)]+)', line)
                if m2:
                    seen[(g, a)].add(m2.group(1))
                m3 = re.search(r'version managed from ([^\s;)]+)', line)
                if m3:
                    seen[(g, a)].add(m3.group(1))
                types.setdefault((g, a), set()).add(t)
                if not omitted:
                    scope[(g, a)] = 'compile' if sc != 'test' or scope.get((g, a)) == 'compile' else 'test'
        changed = False
        for (g, a), v in forced.items():
            seen[(g, a)] = {v}
            types.setdefault((g, a), {'jar', 'aar'})
        group_max = {}
        for (g, a), vs in seen.items():
            if g.startswith('androidx.') and g not in NO_GROUP_ALIGN and (g, a) not in no_align and (g, a) not in forced:
                group_max[g] = vmax(group_max.get(g, set()) and {group_max[g]} | vs or vs)
        for (g, a), vs in seen.items():
            best = vmax(vs)
            if g in group_max and (g, a) not in no_align and (g, a) not in forced and cmpv(group_max[g], best) > 0:
                best = group_max[g]   # androidx libraries of one group are released together
            for t in types[(g, a)]:
                if pins.get((g, a, t)) != best:
                    pins[(g, a, t)] = best
                    changed = True
        if changed:
            print(f'iteration {it}: aligning {len(seen)} artifacts to highest versions', file=sys.stderr)
            continue
        # Maven only warns about a missing POM during collection: drop group alignment for those
        missing = [(g, a) for (g, a, t), v in pins.items()
                   if not os.path.exists(pom_path(g, a, v)) and (g, a) not in no_align and (g, a) not in forced]
        if missing:
            for g, a in set(missing):
                print(f'{g}:{a}:{pins.get((g, a, "jar"), pins.get((g, a, "aar")))} not published: use its own highest version', file=sys.stderr)
                no_align.add((g, a))
                for k in [k for k in pins if k[:2] == (g, a)]:
                    del pins[k]
            continue
        break
    bad = [f'{g}:{a}:{vmax(vs)}' for (g, a), vs in seen.items() if not os.path.exists(pom_path(g, a, vmax(vs)))
           and not (g, a) in declared]
    if bad:
        print('NOT PUBLISHED in the registry (add "force g:a:version" lines):\n  ' + '\n  '.join(sorted(bad)), file=sys.stderr)
    # emit
    lines = []
    for (g, a), vs in sorted(seen.items()):
        v = vmax(vs)
        if (g, a) in declared or (g, a) in dropped:
            continue  # declared by hand outside the locked block, or dropped
        if is_kmp_root(g, a, v):
            continue  # umbrella POM; the -android/-jvm artifact carries the code
        pk = packaging(g, a, v)
        t = 'aar' if pk == 'aar' else 'jar'
        sc = scope.get((g, a), 'compile')
        lines.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
                     + ('' if t == 'jar' else '<type>aar</type>')
                     + ('' if sc == 'compile' else f'<scope>{sc}</scope>')
                     + '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
    s = open(pom).read()
    s = re.sub(r'(<!-- BEGIN LOCKED[^>]*-->\n).*?(\s*<!-- END LOCKED -->)',
               lambda m: m.group(1) + '\n'.join(lines) + m.group(2), s, flags=re.S)
    open(pom, 'w').write(s)
    print(f'locked {len(lines)} artifacts into {pom}', file=sys.stderr)

main()
