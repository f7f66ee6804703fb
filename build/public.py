#!/usr/bin/env python3
# Pins every app resource that R.java names, and that src/main/res holds, at R.java's id:
# writes target/public-res/values/public.xml for aapt.
import os, re, sys
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
rjava = open(os.path.join(root, 'outside/com/lordanor/callrecorder/R.java')).read()
res = os.path.join(root, 'src/main/res')
present = set()
real = {}  # R.java writes a style's dots as underscores
for d in os.listdir(res) if os.path.isdir(res) else []:
    typ = d.split('-')[0]
    for f in os.listdir(os.path.join(res, d)):
        path = os.path.join(res, d, f)
        if typ != 'values':
            present.add((typ, f.split('.')[0]))
        text = open(path, errors='ignore').read() if f.endswith('.xml') else ''
        for m in re.finditer(r'@\+id/(\w+)', text):
            present.add(('id', m.group(1)))
        if typ == 'values':
            for m in re.finditer(r'<(\w[\w-]*)\s+(?:type="(\w+)"\s+)?name="([\w.]+)"', text):
                tag, t, name = m.groups()
                t = t or {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': None}.get(tag, tag)
                if tag == 'item' and not m.group(2):
                    continue
                if t:
                    present.add((t, name.replace('.', '_')))
                    real[(t, name.replace('.', '_'))] = name
            for m in re.finditer(r'<attr\s+name="(\w+)"', text):
                present.add(('attr', m.group(1)))
out = []
typ = None
for line in rjava.splitlines():
    m = re.match(r'\s*public static final class (\w+)', line)
    if m:
        typ = m.group(1)
        continue
    m = re.match(r'\s*public static int (\w+) = (0x7f[0-9a-f]{6});', line)
    # aapt 1 aborts unless attr is the package's first type (0x7f01), so attr, anim and animator,
    # which R.java numbers 0x7f04, 0x7f01 and 0x7f02, keep the ids aapt gives them
    if m and typ not in ('styleable', 'attr', 'anim', 'animator') and (typ, m.group(1)) in present:
        name = real.get((typ, m.group(1)), m.group(1))
        out.append('  <public type="%s" name="%s" id="%s"/>' % (typ, name, m.group(2)))
os.makedirs(os.path.join(root, 'target/public-res/values'), exist_ok=True)
with open(os.path.join(root, 'target/public-res/values/public.xml'), 'w') as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + '\n'.join(out) + '\n</resources>\n')
