#!/usr/bin/env bash
# git merge driver for src/build/excluded-sources.txt (see .gitattributes):
#   git config merge.excluded.driver 'bash src/build/merge-excluded.sh %O %A %B'
# A file stays left out only if neither side brought it in; lines either side added are kept.
set -euo pipefail
O=$1 A=$2 B=$3
{ comm -12 <(sort -u "$A") <(sort -u "$B"); comm -13 <(sort -u "$O") <(sort -u "$A"); comm -13 <(sort -u "$O") <(sort -u "$B"); } | sort -u > "$A.merged"
mv "$A.merged" "$A"
