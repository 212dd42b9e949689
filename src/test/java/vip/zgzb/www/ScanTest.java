/*
 * Runs the scan flow end to end on Robolectric. Without a user, the scan icon opens log-in. After
 * log-in and a camera grant, a CaptureActivity is built from the intent the main screen started.
 * Synthetic NV21 frames from frame() are then fed to its preview callback: a blank frame keeps the
 * scanner open, the torch toggles its button label, and a frame holding LINK finishes the scanner
 * and opens the product screen.
 */
package vip.zgzb.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zbar.lib.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import vip.zgzb.www.ui.activity.mine.LoginActivity;
import vip.zgzb.www.ui.activity.product.ProductDetailActivity2;

public class ScanTest extends AppTestBase {
    private static final String LINK = "hqq://product/detail?spu_id=1001&sku_id=10011";

    /** A camera preview frame (NV21) of the given size with the code drawn at its centre. */
    private static byte[] frame(Camera.Size size, String text) throws Exception {
        // NV21 holds a full-size luma plane plus interleaved chroma at a quarter of the
        // resolution, so half as much again. For 640x480 that is 307200 + 153600 = 460800 bytes.
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        // The luma plane starts all white, and the chroma plane is set to 128, the neutral value,
        // so the picture has no colour.
        Arrays.fill(nv21, (byte) 0xff);
        Arrays.fill(nv21, size.width * size.height, nv21.length, (byte) 128);
        if (text != null) {
            // The code takes a third of the shorter side, so a 640x480 frame gets a 160x160 code.
            int side = Math.min(size.width, size.height) / 3;
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
            // The code is centred. For 640x480 with side 160, left = 240 and top = 160.
            int left = (size.width - side) / 2, top = (size.height - side) / 2;
            for (int y = 0; y < side; y++) {
                // Only set modules are written, as luma 0 in the first plane, so the matrix's
                // light areas stay white.
                for (int x = 0; x < side; x++) if (code.get(x, y)) nv21[(top + y) * size.width + left + x] = 0;
            }
        }
        return nv21;
    }

    @Test
    public void scanTabNeedsUserThenScansACodeAndOpensItsLink() throws Exception {
        GonaActivity gona = launch(true);
        gona.findViewById(R.id.iv_sao).performClick();
        // No user is logged in yet, so the scan icon leads to log-in instead of the scanner.
        assertNotNull(lastStarted(LoginActivity.class));

        login("13900000030");
        // The user grants the camera when asked, and the scanner opens.
        gona.findViewById(R.id.iv_sao).performClick();
        String[] camera = {android.Manifest.permission.CAMERA};
        // The grant is recorded on the application so later permission checks pass. The result
        // callback is then invoked directly, as the system's dialog answer would be.
        shadowOf(gona.getApplication()).grantPermissions(camera);
        gona.onRequestPermissionsResult(GonaActivity.CAMERA_REQUEST, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent scan = lastStarted(CaptureActivity.class);
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, scan).setup().visible().get();
        SurfaceView preview = scanner.findViewById(R.id.capturePreview);
        // Hands the scanner the preview's holder, as the surface becoming ready would.
        scanner.surfaceCreated(preview.getHolder());

        // A camera is opened here only to read the preview size, so the synthetic frames have the
        // dimensions the scanner works with.
        Camera device = Camera.open();
        Camera.Size size = device.getParameters().getPreviewSize();
        device.release();
        // A frame that holds no code asks for the next one and leads nowhere.
        scanner.onPreviewFrame(frame(size, null), device);
        assertFalse(scanner.isFinishing());
        // The light needs a back camera with a torch.
        Camera.Parameters torch = ((Camera) ReflectionHelpers.getField(scanner, "camera")).getParameters();
        shadowOf(torch).setSupportedFlashModes(Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_TORCH);
        scanner.findViewById(R.id.light_state).performClick();
        assertEquals("关灯", ((android.widget.Button) scanner.findViewById(R.id.light_state)).getText().toString());

        // The frame carrying LINK ends the scan and routes the link to the product detail screen.
        scanner.onPreviewFrame(frame(size, LINK), device);
        assertTrue(scanner.isFinishing());
        Intent product = lastStarted(ProductDetailActivity2.class);
        assertNotNull(product);
    }
}
