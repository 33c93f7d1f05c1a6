#!/bin/bash
# The start command: starts the backend stand-in and the app under Robolectric, opens the launcher
# (or the activity given as the first argument), then prints the visible texts; the screen is in
# target/screen.png. Usage: bash start.sh [fully.qualified.ActivityClass]
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q test -Dtest=AppStart -Dscreen="${1:-}" -Dsurefire.failIfNoSpecifiedTests=false
cat target/screen.txt
echo "(screen image: target/screen.png)"
