#!/usr/bin/env python3
"""Jetifies ARouter 1.5.2 as AGP's Jetifier does for an AndroidX app: rewrites the support-library
names in the class files' constant pools to their AndroidX names. Arguments: jars (rewritten in place)
or folders (their .class files rewritten in place). arouter-api's _ARouter and Postcard call
support-v4's ActivityCompat, ActivityOptionsCompat and Fragment; arouter-compiler's RouteProcessor
looks up android.support.v4.app.Fragment for fragment routes."""
import os, re, struct, sys, zipfile

MAP = {'android/support/v4/app/ActivityCompat': 'androidx/core/app/ActivityCompat',
       'android/support/v4/app/ActivityOptionsCompat': 'androidx/core/app/ActivityOptionsCompat',
       'android/support/v4/app/Fragment': 'androidx/fragment/app/Fragment'}
MAP.update({k.replace('/', '.'): v.replace('/', '.') for k, v in MAP.items()})
NAMES = re.compile('(' + '|'.join(re.escape(k) for k in sorted(MAP, key=len, reverse=True)) + r')(?![A-Za-z0-9_])')
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}

def jetify(data):
    if data[:4] != b'\xca\xfe\xba\xbe':
        return data
    count = struct.unpack('>H', data[8:10])[0]
    out, i, n = [data[:10]], 10, 1
    while n < count:
        tag = data[i]
        if tag == 1:
            size = struct.unpack('>H', data[i + 1:i + 3])[0]
            text = data[i + 3:i + 3 + size]
            new = NAMES.sub(lambda m: MAP[m.group(1)], text.decode('utf-8', 'surrogatepass')).encode('utf-8', 'surrogatepass')
            out.append(b'\x01' + struct.pack('>H', len(new)) + new)
            i += 3 + size
        else:
            out.append(data[i:i + 1 + SIZES[tag]])
            i += 1 + SIZES[tag]
            if tag in (5, 6):
                n += 1
        n += 1
    out.append(data[i:])
    return b''.join(out)

for path in sys.argv[1:]:
    if path.endswith('.jar'):
        with zipfile.ZipFile(path) as z:
            entries = [(info, z.read(info)) for info in z.infolist()]
        with zipfile.ZipFile(path + '.tmp', 'w', zipfile.ZIP_DEFLATED) as z:
            for info, data in entries:
                z.writestr(info, jetify(data) if info.filename.endswith('.class') else data)
        os.replace(path + '.tmp', path)
    else:
        for root, _, files in os.walk(path):
            for f in files:
                if f.endswith('.class'):
                    p = os.path.join(root, f)
                    with open(p, 'rb') as fh:
                        data = fh.read()
                    new = jetify(data)
                    if new != data:
                        with open(p, 'wb') as fh:
                            fh.write(new)
