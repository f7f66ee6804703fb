#!/bin/bash
# Puts the classes of the AARs on the class path (target/classes) and links the app's resources
# with theirs into target/resources.ap_, writing the R classes of every package.
set -e
cd "$(dirname "$0")/.."
out=target/generated-sources/r
mkdir -p $out target/aar target/aar-res target/classes target/assets
args=()
pkgs=()
for f in target/aar-files/*.aar; do
  n=$(basename $f .aar); d=target/aar/$n
  rm -rf $d; unzip -qo $f -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d target/classes -x 'META-INF/*' && unzip -qo $d/classes.jar -d target/aar-classes -x 'META-INF/*'
  # some AARs keep more classes in libs/*.jar (the support library's BuildCompat, which SwipeLayout needs)
  for j in $d/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d target/classes -x 'META-INF/*'; done
  # Kotlin finds a library's top-level functions (Koin's inject, androidContext, ...) through its META-INF/*.kotlin_module
  [ -f $d/classes.jar ] && { unzip -qo $d/classes.jar 'META-INF/*.kotlin_module' -d target/classes; unzip -qo $d/classes.jar 'META-INF/*.kotlin_module' -d target/aar-classes; } >/dev/null 2>&1 || true
  # the libraries' assets (TypefaceTextView's fonts) go into the app's
  [ -d $d/assets ] && cp -r $d/assets/. target/assets/
  # the old support library only backs SwipeLayout's classes; androidx holds its resources
  [ -d "$d/res" ] && [[ $n != com.android.support.* ]] || continue
  rm -rf target/aar-res/$n; cp -r $d/res target/aar-res/$n
  # aapt 1 reads neither <id name=.../> nor a format on android: attributes, nor forward @id references
  find target/aar-res/$n -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g; s#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
  find target/aar-res/$n -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  rm -rf target/aar-res/$n/values-v31
  args+=(-S target/aar-res/$n)
  pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1))
done
# the library jars too, for kapt, which does not read target/classes
IFS=: read -ra jars <<< "$1"
for j in "${jars[@]}"; do
  case "$j" in *.jar) [[ $j == *android-all* ]] || unzip -qo "$j" -d target/aar-classes -x 'META-INF/*' ;; esac
done
extra=$(IFS=:; echo "${pkgs[*]}")
# the app's resources keep the ids that R.java gives them
python3 build/public.py
aapt package -f -m -J $out -M src/main/AndroidManifest.xml -S src/main/res -S target/public-res "${args[@]}" --auto-add-overlay \
  --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk -A target/assets -F target/resources.ap_ --no-version-vectors
