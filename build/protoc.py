#!/usr/bin/env python3
"""Turns every src/main/proto/*.proto into Java sources with Debian's protoc.

protoc.py ROOT SOURCES
"""
import glob, os, subprocess, sys

root, sources = sys.argv[1:3]
proto_dir = os.path.join(root, 'src/main/proto')
protos = sorted(glob.glob(os.path.join(proto_dir, '*.proto')))
if protos:
    subprocess.run(['protoc', '-I', proto_dir, '--java_out=' + sources] + protos, check=True)
