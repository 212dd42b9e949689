// Part of the stand-in for the shop's server (see ShopServer): the update's APK file. No real build
// of the app exists here, so the file is a zip made on the server for the seed's "upgrade": a
// manifest naming the version and some tens of KB of filler, enough for a download's progress.
package shopserver;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

class ApkFile {

    static byte[] of(JsonObject upgrade) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(("<manifest package=\"vip.zgzb.www\" android:versionCode=\"" + upgrade.get("build").getAsString()
                    + "\" android:versionName=\"" + upgrade.get("version").getAsString() + "\" />").getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("classes.dex"));
            byte[] filler = new byte[48 * 1024];
            new Random(upgrade.get("build").getAsLong()).nextBytes(filler);
            zip.write(filler);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
