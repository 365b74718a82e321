#!/usr/bin/env bash
# Unpacks the AndroidX AARs that Maven copied to target/aars, links the app's resources with Debian's aapt
# and writes the class-path file through which Robolectric finds the manifest and the resources.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$(pwd)
out=target
rm -rf "$out/aar" "$out/generated-sources/r"
mkdir -p "$out/aar" "$out/generated-sources/r" "$out/classes" "$out/test-classes/com/android/tools"

resdirs=()
for aar in "$out"/aars/*.aar "$out"/aars/test/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$out/aar/$name"
    unzip -q -o "$aar" -d "$dir"
    classes="$out/classes"
    [[ "$aar" == */test/* ]] && classes="$out/test-classes"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$classes" -x 'META-INF/*' 2>/dev/null || true
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # aapt is older than these AARs: three rewrites of their resources make them link.
        find "$dir/res" -path '*/values*' -name '*.xml' -exec perl -pi -e \
            's#<id name="([^"]*)"\s*/>#<item type="id" name="$1"/>#g;
             s#(<attr\b[^>]*?)\s+format="[^"]*"([^>]*name="android:)#$1$2#g;
             s#(<attr\b[^>]*name="android:[^"]*"[^>]*?)\s+format="[^"]*"#$1#g' {} +
        find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
        resdirs+=(-S "$dir/res")
    fi
done

packages=androidx.activity:androidx.appcompat:androidx.appcompat.resources:androidx.cardview
packages+=:androidx.constraintlayout.widget:androidx.coordinatorlayout:androidx.core:androidx.fragment
packages+=:androidx.lifecycle.viewmodel:com.google.android.material:androidx.recyclerview:androidx.savedstate
packages+=:androidx.transition:androidx.viewpager2

aapt package -f -m --auto-add-overlay --non-constant-id \
    -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$out/generated-sources/r" -F "$out/coletor.ap_" --extra-packages "$packages"

# The app's own R (its ids pinned by res/values/public.xml) is the one kept in src/main/java.
rm -f "$out/generated-sources/r/br/com/pelroro/coletor/R.java"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$root/$out/coletor.ap_
android_custom_package=br.com.pelroro.coletor
EOF
