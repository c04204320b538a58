#!/usr/bin/env python3
"""Prints the flat <dependency> list of pom.xml: every artifact that the roots below need,
each at the highest version that anything asks for, with its real type (aar or jar) and
no transitive resolution by Maven (androidx POMs name their AAR-only dependencies as jars).
A line 'test group artifact version' is a test root, held at that version;
a line 'pin group artifact version' holds that artifact at that version.
Run it by hand when a library is added: python3 tools/aar-deps.py > /tmp/deps.xml"""
import re, sys, urllib.request, xml.etree.ElementTree as ET

REPO = 'https://repo1.maven.org/maven2'
LINES = [l.split() for l in open(sys.argv[1] if len(sys.argv) > 1 else 'tools/roots.txt') if l.strip() and not l.startswith('#')]
ROOTS = [l[-3:] for l in LINES if l[0] != 'test']
TEST_ROOTS = [l[-3:] for l in LINES if l[0] == 'test']
PINS = {(l[1], l[2]): l[3] for l in LINES if l[0] in ('pin', 'test')}
NS = '{http://maven.apache.org/POM/4.0.0}'
cache = {}

def fetch(g, a, v, ext):
    key = (g, a, v, ext)
    if key not in cache:
        url = f"{REPO}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"
        if v == 'maven-metadata':
            url = f"{REPO}/{g.replace('.', '/')}/{a}/maven-metadata.xml"
        try:
            cache[key] = urllib.request.urlopen(url, timeout=60).read()
        except Exception:
            cache[key] = None
    return cache[key]

def exists(g, a, v, ext):
    url = f"{REPO}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"
    try:
        return urllib.request.urlopen(urllib.request.Request(url, method='HEAD'), timeout=60).status == 200
    except Exception:
        return False

def vkey(v):
    return [(0, int(p)) if p.isdigit() else (-1, p) for p in re.split(r'[.\-]', v)]

def text(e, tag):
    x = e.find(NS + tag)
    return x.text.strip() if x is not None and x.text else None

def pom(g, a, v):
    data = fetch(g, a, v, 'pom')
    if data is None:
        raise SystemExit(f'no pom for {g}:{a}:{v}')
    root = ET.fromstring(data)
    props, managed = {'project.version': v, 'pom.version': v}, {}
    parent = root.find(NS + 'parent')
    if parent is not None:
        pp, pm, _ = pom(text(parent, 'groupId'), text(parent, 'artifactId'), text(parent, 'version'))
        props.update(pp); managed.update(pm)
        props['project.parent.version'] = text(parent, 'version')
    pe = root.find(NS + 'properties')
    if pe is not None:
        for c in pe:
            props[c.tag.replace(NS, '')] = (c.text or '').strip()
    def sub(s):
        for _ in range(5):
            s = re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s)
        return s
    for d in root.findall(f'{NS}dependencyManagement/{NS}dependencies/{NS}dependency'):
        dg, da, dv = sub(text(d, 'groupId')), sub(text(d, 'artifactId')), sub(text(d, 'version') or '')
        if text(d, 'scope') == 'import':
            _, bm, _ = pom(dg, da, dv)
            for k, val in bm.items(): managed.setdefault(k, val)
        else:
            managed[(dg, da)] = dv
    deps = []
    for d in root.findall(f'{NS}dependencies/{NS}dependency'):
        if text(d, 'optional') == 'true' or (text(d, 'scope') or 'compile') not in ('compile', 'runtime'):
            continue
        dg, da = sub(text(d, 'groupId')), sub(text(d, 'artifactId'))
        dv = sub(text(d, 'version') or managed.get((dg, da), ''))
        dv = dv.strip('[]()').split(',')[0]
        deps.append((dg, da, dv))
    props['__packaging'] = text(root, 'packaging') or 'jar'
    return props, managed, deps

def resolve(roots):
    best, kinds = {}, {}
    work = [(g, a, v) for g, a, v in roots]
    def available(g, a, v):
        if fetch(g, a, v, 'pom') is not None:
            return v
        meta = fetch(g, a, 'maven-metadata', 'xml') or b''
        served = sorted(re.findall(r'<version>([^<]+)</version>', meta.decode()), key=vkey)
        return next((s for s in served if vkey(s) >= vkey(v)), served[-1] if served else v)

    while work:
        g, a, v = work.pop()
        if not v:
            continue
        v = PINS.get((g, a)) or available(g, a, v)
        old = best.get((g, a))
        if old and vkey(old) >= vkey(v):
            continue
        best[(g, a)] = v
        props, _, deps = pom(g, a, v)
        pk = props['__packaging']
        kinds[(g, a)] = pk if pk in ('aar', 'pom') else ('aar' if not exists(g, a, v, 'jar') and exists(g, a, v, 'aar') else 'jar')
        work.extend(deps)

    return best, kinds

main, _ = resolve(ROOTS)
best, kinds = resolve(ROOTS + TEST_ROOTS)
for (g, a), v in sorted(best.items()):
    if kinds[(g, a)] == 'pom':
        continue
    t = '' if kinds[(g, a)] == 'jar' else f"<type>{kinds[(g, a)]}</type>"
    t += '' if (g, a) in main else '<scope>test</scope>'
    print(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{t}<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")
