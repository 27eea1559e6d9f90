#!/usr/bin/env python3
"""Makes the level databases in src/main/assets: fldata.db, hexdata.db and daydata.db.

Run from the project's root: python3 tools/genlevels.py
Fixed seeds, so each run writes the same levels. Every level is a random Hamiltonian path of
the board (a row serpentine changed by many "backbite" moves), cut into paths of 3 or more
cells. A bridge level joins two of those paths through a cell that a third path crosses
straight, so the two cross there. Hexagon levels may hide the first cells of the long path.
Each level is decoded again and checked; any fault stops the run.
"""
import base64, os, random, sqlite3, sys

OUT = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'src', 'main', 'assets')
SLOTS = {1: 5, 54: 6, 376: 7, 403: 8, 449: 9, 619: 10, 635: 11, 676: 12, 708: 13, 740: 14, 2941: 15}


def neighbours(n, hexa):
    """Neighbour lists by cell index r*n+c; hexagon columns with even c are shifted down."""
    nb = []
    for r in range(n):
        for c in range(n):
            if not hexa:
                d = [(r - 1, c), (r + 1, c), (r, c - 1), (r, c + 1)]
            elif c % 2 == 0:
                d = [(r - 1, c), (r + 1, c), (r, c - 1), (r, c + 1), (r + 1, c - 1), (r + 1, c + 1)]
            else:
                d = [(r - 1, c), (r + 1, c), (r - 1, c - 1), (r - 1, c + 1), (r, c - 1), (r, c + 1)]
            nb.append([y * n + x for y, x in d if 0 <= y < n and 0 <= x < n])
    return nb


def hampath(n, nb, rnd):
    p = [r * n + (c if r % 2 == 0 else n - 1 - c) for r in range(n) for c in range(n)]
    for _ in range(25 * len(p)):
        if rnd.random() < 0.5:
            p.reverse()
        i = p.index(rnd.choice(nb[p[-1]]))
        p[i + 1:] = p[:i:-1]
    return p


def cut(p, k, rnd):
    """Cuts p into k runs of 3 or more cells (a random composition)."""
    extra = len(p) - 3 * k
    segs, s, prev = [], 0, -1
    for b in sorted(rnd.sample(range(extra + k - 1), k - 1)) + [extra + k - 1]:
        segs.append(p[s:s + 3 + b - prev - 1])
        s, prev = s + 3 + b - prev - 1, b
    return segs


def bridge(segs, n, rnd):
    """Joins two runs through a cell that a third run passes straight; None if there is none."""
    ends = {}
    for i, s in enumerate(segs):
        ends[s[0]], ends[s[-1]] = (i, 0), (i, 1)
    found = []
    for a, s in enumerate(segs):
        for t in range(1, len(s) - 1):
            u, x, d = s[t - 1:t + 2]
            if abs(u - d) == 2 * n and 0 < x % n < n - 1:
                side = (x - 1, x + 1)
            elif abs(u - d) == 2 and n <= x < n * n - n:
                side = (x - n, x + n)
            else:
                continue
            (i, ei), (j, ej) = ends.get(side[0], (a, 0)), ends.get(side[1], (a, 0))
            if a not in (i, j) and i != j:
                found.append((x, i, ei, j, ej))
    if not found:
        return None
    x, i, ei, j, ej = rnd.choice(found)
    joined = (segs[i] if ei else segs[i][::-1]) + [x] + (segs[j][::-1] if ej else segs[j])
    return [s for m, s in enumerate(segs) if m not in (i, j)] + [joined], x


def make(n, k, hexa, hidden, want_bridge, rnd):
    nb = neighbours(n, hexa)
    for tries in range(300):
        if tries % 50 == 0:
            p = hampath(n, nb, rnd)
            hid, p = sorted(p[:hidden]), p[hidden:]
        joins = want_bridge and tries < 200  # after 200 tries, a level without bridge
        segs, x = cut(p, k + joins, rnd), None
        if joins:
            got = bridge(segs, n, rnd)
            if not got:
                continue
            segs, x = got
        if tries < 250 and any(s[-1] in nb[s[0]] for s in segs):  # ends of one colour touch
            continue
        rnd.shuffle(segs)
        text = ';'.join(','.join(map(str, s)) for s in segs)
        if hexa:
            head = '%d,0,0,%d,,%s' % (n, len(segs), ':'.join(map(str, hid)) or '-1')
        else:
            head = '%d,0,0,%d' % (n, len(segs)) + (',%d' % x if x is not None else '')
        return b64(head), b64(text)
    sys.exit('no cut found for n=%d' % n)


def b64(s):
    return base64.b64encode(s.encode()).decode()


def check(lid, n, hexa, l1, l2, stats):
    """Decodes one level as the app does and checks it; stops the run on any fault."""
    def fail(why):
        sys.exit('level %d (n=%d): %s' % (lid, n, why))
    f = base64.b64decode(l1).decode().split(',')
    paths = [[int(c) for c in s.split(',')] for s in base64.b64decode(l2).decode().split(';')]
    nb = neighbours(n, hexa)
    if int(f[0]) != n or not 4 <= n <= 15 or int(f[3]) != len(paths) or not 1 <= len(paths) <= 16:
        fail('head ' + ','.join(f))
    hid = [int(c) for c in f[5].split(':')] if hexa else []
    hid = [c for c in hid if c != -1]
    if not all(0 <= c < n * n for c in hid):
        fail('hidden ' + f[5])
    bridges = [int(c) for c in f[4].split(':')] if not hexa and len(f) > 4 else []
    if hexa and (len(f) != 6 or f[4] != ''):
        fail('hexagon head ' + ','.join(f))
    count = [0] * (n * n)
    for s in paths:
        if len(s) < 3 or len(set(s)) != len(s) or s[0] in bridges or s[-1] in bridges:
            fail('path %s' % s)
        for a, b in zip(s, s[1:]):
            if b not in nb[a]:
                fail('%d and %d are not neighbours' % (a, b))
        for c in s:
            count[c] += 1
        stats['adjacent ends'] += s[-1] in nb[s[0]]
    want = [0 if c in hid else 2 if c in bridges else 1 for c in range(n * n)]
    if count != want or len({e for s in paths for e in (s[0], s[-1])}) != 2 * len(paths):
        fail('cover')
    for x in bridges:
        ways = sorted(abs(s[s.index(x) - 1] - s[s.index(x) + 1]) for s in paths if x in s)
        if ways != [2, 2 * n]:
            fail('bridge %d' % x)
    seen, todo = set(), [c for c in range(n * n) if c not in hid][:1]
    while todo:
        c = todo.pop()
        if c not in seen and c not in hid:
            seen.add(c)
            todo += nb[c]
    if len(seen) != n * n - len(hid):
        fail('hidden cells split the board')
    stats['bridge'] += len(bridges) > 0
    stats['hidden'] += len(hid) > 0
    stats['n=%02d' % n] += 1


def write(name, sizes, hexa, seed, extra=''):
    rnd = random.Random(seed)
    stats = {'bridge': 0, 'hidden': 0, 'adjacent ends': 0}
    for n in set(sizes):
        stats['n=%02d' % n] = 0
    rows = []
    for lid, n in enumerate(sizes, 1):
        k = min(16, n - 1 + rnd.randint(0, 2))
        hidden = rnd.randint(1, 4) if hexa and rnd.random() < 0.2 else 0
        l1, l2 = make(n, k, hexa, hidden, not hexa and rnd.random() < 0.15, rnd)
        check(lid, n, hexa, l1, l2, stats)
        rows.append((lid, lid, l1, l2.encode() if hexa else l2))
    path = os.path.join(OUT, name)
    if os.path.exists(path):
        os.remove(path)
    db = sqlite3.connect(path)
    db.execute('CREATE TABLE android_metadata (locale TEXT)')
    db.execute("INSERT INTO android_metadata VALUES ('en_US')")
    db.execute('CREATE TABLE flevel (id INTEGER PRIMARY KEY, levelid INTEGER NOT NULL DEFAULT 0, '
               'levd1 TEXT NOT NULL, levd2 %s NOT NULL, finish INTEGER NOT NULL DEFAULT 0, '
               'stars INTEGER NOT NULL DEFAULT 0, mtime INTEGER NOT NULL DEFAULT 0, '
               'moves INTEGER NOT NULL DEFAULT 0%s)' % ('BLOB' if hexa else 'TEXT', extra))
    db.executemany('INSERT INTO flevel (id, levelid, levd1, levd2) VALUES (?, ?, ?, ?)', rows)
    db.commit()
    db.execute('VACUUM')
    db.close()
    print(name, len(rows), 'levels', dict(sorted(stats.items())))


def square_sizes():
    """5x5 growing to 15x15; every tenth id 5x5 (so 3090 is); shelp1's ids fixed."""
    sizes = [5 if i % 10 == 0 else 5 + (i - 1) * 11 // 3090 for i in range(1, 3091)]
    for i, n in SLOTS.items():
        sizes[i - 1] = n
    assert sizes[-1] == 5
    return sizes


if __name__ == '__main__':
    write('fldata.db', square_sizes(), False, 1)
    write('hexdata.db', [5 + (i - 1) * 7 // 3291 for i in range(1, 3292)], True, 2)
    write('daydata.db', [5 + (i - 1) // 20 for i in range(1, 101)], False, 3,
          ', youcanuse INTEGER NOT NULL DEFAULT 0')
