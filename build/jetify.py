#!/usr/bin/env python3
"""Points an AAR's old support-library references at AndroidX, as Gradle's Jetifier does.
Usage: jetify.py classes.jar out-dir. Each class of the jar that names android/support/... is
written again into out-dir with those names in its constant pool replaced."""
import struct, sys, zipfile

MAP = [(b'android/support/v4/view/', b'androidx/core/view/'),
       (b'android/support/v4/widget/', b'androidx/core/widget/'),
       (b'android/support/v7/widget/RecyclerView', b'androidx/recyclerview/widget/RecyclerView'),
       (b'android/support/annotation/', b'androidx/annotation/')]
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}

def jetify(data):
    count = struct.unpack('>H', data[8:10])[0]
    out, pos, i = [data[:10]], 10, 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = struct.unpack('>H', data[pos + 1:pos + 3])[0]
            s = data[pos + 3:pos + 3 + n]
            for old, new in MAP:
                s = s.replace(old, new)
            out.append(bytes([1]) + struct.pack('>H', len(s)) + s)
            pos += 3 + n
        else:
            out.append(data[pos:pos + 1 + SIZES[tag]])
            pos += 1 + SIZES[tag]
        i += 2 if tag in (5, 6) else 1
    return b''.join(out) + data[pos:]

with zipfile.ZipFile(sys.argv[1]) as jar:
    for name in jar.namelist():
        data = jar.read(name)
        if name.endswith('.class') and b'android/support/' in data:
            with open(sys.argv[2] + '/' + name, 'wb') as f:
                f.write(jetify(data))
