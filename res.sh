#!/bin/sh
# Run by Maven: the AARs' classes into target/classes, all resources linked by aapt, an R per package.
set -e
t=target
rm -rf $t/aar $t/gen
mkdir -p $t/aar $t/gen $t/classes
res= pkgs=
for a in $(sed -n 's/.*:aar=//p' $t/deps.properties); do
    d=$t/aar/$(basename $a .aar)
    unzip -qo $a -d $d
    [ ! -f $d/classes.jar ] || unzip -qo $d/classes.jar -d $t/classes
    pkgs="$pkgs $(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
    if [ -n "$(ls $d/res 2>/dev/null)" ]; then
        find $d/res -name '*.xml' | xargs sed -i -e 's/"@id\//"@+id\//g' -e 's/<id name=/<item type="id" name=/g' \
            -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g'
        res="$res -S $d/res"
    fi
done
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk -m -J $t/gen -F $t/res.ap_
app=$t/gen/com/seltavo/slot/online/R.java
sed -i 's/public static final class/public static class/' $app
classes=$(sed -n 's/.*public static class \([a-z_]*\) {.*/public static class \1 extends com.seltavo.slot.online.R.\1 {}/p' $app)
for p in $(echo $pkgs | tr ' ' '\n' | sort -u); do
    d=$t/gen/$(echo $p | tr . /)
    mkdir -p $d
    echo "package $p; public final class R { $classes }" > $d/R.java
done
javac -nowarn -d $t/classes $(find $t/gen -name R.java)
