#!/usr/bin/env python3
"""Recomputes the older version's exclude list (legacy/pom.xml, between EXCLUDES-BEGIN/-END).

Starts from an empty list (or, with --keep, from the current one), compiles the module offline,
puts every file javac reports an error in on the list and compiles again until the module builds.
Writes each excluded file's first error to legacy/target/excludes-reasons.txt.

Usage (from anywhere): python3 legacy/scripts/excludes.py [--keep]
"""
import os
import re
import subprocess
import sys

MODULE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
POM = os.path.join(MODULE, 'pom.xml')
BEGIN = '<!-- EXCLUDES-BEGIN -->'
END = '                    <!-- EXCLUDES-END -->'
ERROR = re.compile(r'legacy-src/([^:\s]+\.java):\[\d+,\d+\] (.*)')


def read_excludes():
    s = open(POM).read()
    return re.findall(r'<exclude>([^<]+)</exclude>', s[s.index(BEGIN):s.index(END)])


def write_excludes(paths):
    s = open(POM).read()
    a = s.index(BEGIN) + len(BEGIN)
    b = s.index(END)
    # '$' (nested-class file names) is written as the one-character wildcard '?'.
    body = ''.join('                    <exclude>%s</exclude>\n' % p
                   for p in sorted(set(x.replace('$', '?') for x in paths)))
    open(POM, 'w').write(s[:a] + '\n' + body + s[b:])


def compile_module():
    cmd = ('rm -rf target/legacy-src target/classes/com/brivitro target/classes/com/mirinix '
           'target/classes/net/nightwhistler && mvn -o -B compile')
    return subprocess.run(cmd, shell=True, cwd=MODULE, capture_output=True, text=True)


def main():
    excludes = read_excludes() if '--keep' in sys.argv else []
    write_excludes(excludes)
    reasons = {}
    for round_ in range(40):
        r = compile_module()
        lines = r.stdout.split('\n')
        failed = set()
        for i, line in enumerate(lines):
            m = ERROR.search(line)
            if not m:
                continue
            failed.add(m.group(1))
            if m.group(1) not in reasons:
                detail = lines[i + 1].strip() if i + 1 < len(lines) and 'symbol:' in lines[i + 1] else ''
                reasons[m.group(1)] = (m.group(2) + ' ' + re.sub(r'^.*symbol:\s*', 'symbol: ', detail)).strip()
        print('round %d: %d files with errors' % (round_, len(failed)), flush=True)
        if r.returncode == 0:
            break
        if not failed:
            sys.stdout.write(r.stdout[-4000:])
            sys.exit('the build failed without a javac error; see above')
        excludes += sorted(failed)
        write_excludes(excludes)
    os.makedirs(os.path.join(MODULE, 'target'), exist_ok=True)
    with open(os.path.join(MODULE, 'target', 'excludes-reasons.txt'), 'w') as f:
        for path in sorted(set(excludes)):
            f.write('%s\t%s\n' % (path, reasons.get(path, '')))
    print('%d files excluded' % len(set(excludes)))


if __name__ == '__main__':
    main()
