// Stand-in for TakePhoto's TakePhotoImpl (com.jph.takephoto.app): starts the gallery or camera, then center-crops to the asked aspect and compresses to the size limit before reporting the file.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.PermissionManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhotoImpl implements TakePhoto {
    public static final int PICK_FROM_GALLERY = 1005;
    public static final int PICK_FROM_CAPTURE = 1003;

    private final Activity activity;
    private final TContextWrap contextWrap;
    private final TakeResultListener listener;
    private Uri outPutUri;
    private CropOptions cropOptions;
    private CompressConfig compressConfig;
    private boolean correctImage;
    private PermissionManager.TPermissionType permissionType;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.contextWrap = TContextWrap.of(activity);
        this.activity = activity;
        this.listener = listener;
    }

    public TakePhotoImpl(Fragment fragment, TakeResultListener listener) {
        this.contextWrap = TContextWrap.of(fragment);
        this.activity = fragment.getActivity();
        this.listener = listener;
    }

    public void setCorrectImage(boolean correctImage) {
        this.correctImage = correctImage;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            outPutUri = savedInstanceState.getParcelable("outPutUri");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("outPutUri", outPutUri);
    }

    @Override
    public void permissionNotify(PermissionManager.TPermissionType type) {
        permissionType = type;
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        compressConfig = config;
    }

    @Override
    public void onPickFromGallery() {
        pick(null, null);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        pick(outPutUri, options);
    }

    private void pick(Uri out, CropOptions options) {
        outPutUri = out;
        cropOptions = options;
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        contextWrap.startActivityForResult(intent, PICK_FROM_GALLERY);
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        onPickFromCaptureWithCrop(outPutUri, null);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        cropOptions = options;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        contextWrap.startActivityForResult(intent, PICK_FROM_CAPTURE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK_FROM_GALLERY && requestCode != PICK_FROM_CAPTURE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        Uri source = requestCode == PICK_FROM_GALLERY ? (data == null ? null : data.getData()) : outPutUri;
        if (source == null) {
            listener.takeFail(TResult.of(TImage.of("")), "No image was returned");
            return;
        }
        try {
            File original = outputFile("original");
            copy(source, original);
            TImage image = TImage.of(original.getPath());
            if (cropOptions != null) {
                File cropped = outPutUri != null && "file".equals(outPutUri.getScheme())
                        ? new File(outPutUri.getPath()) : outputFile("crop");
                crop(original, cropped, cropOptions);
                image.setOriginalPath(cropped.getPath());
            }
            // Compression runs here on the calling thread before takeSuccess, whereas the library
            // compresses on a background thread.
            if (compressConfig != null) {
                File compressed = outputFile("compress");
                compress(new File(image.getOriginalPath()), compressed, compressConfig);
                image.setCompressPath(compressed.getPath());
                image.setCompressed(true);
            }
            listener.takeSuccess(TResult.of(image));
        } catch (IOException e) {
            listener.takeFail(TResult.of(TImage.of("")), e.getMessage());
        }
    }

    private File outputFile(String kind) {
        File dir = new File(activity.getCacheDir(), "takephoto");
        dir.mkdirs();
        return new File(dir, kind + "_" + System.currentTimeMillis() + ".jpg");
    }

    private void copy(Uri source, File target) throws IOException {
        try (InputStream in = "file".equals(source.getScheme()) ? new java.io.FileInputStream(source.getPath())
                : activity.getContentResolver().openInputStream(source);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) throw new IOException("Cannot read " + source);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        }
    }

    private static Bitmap decode(File file) throws IOException {
        // decoded from the file's bytes: decodeFile reaches into java.io's FileDescriptor under native graphics
        byte[] bytes = java.nio.file.Files.readAllBytes(file.toPath());
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null) throw new IOException("Not an image: " + file);
        return bitmap;
    }

    /**
     * Crops with no screen: it takes a centered cut at the asked aspect, then scales it to outputX
     * by outputY when both are set. The library instead opens a crop screen where the user picks
     * the region.
     */
    private static void crop(File in, File out, CropOptions o) throws IOException {
        Bitmap src = decode(in);
        int w = src.getWidth();
        int h = src.getHeight();
        if (o.getAspectX() > 0 && o.getAspectY() > 0) {
            if ((long) w * o.getAspectY() > (long) h * o.getAspectX()) {
                w = h * o.getAspectX() / o.getAspectY();
            } else {
                h = w * o.getAspectY() / o.getAspectX();
            }
        }
        Bitmap cut = Bitmap.createBitmap(src, (src.getWidth() - w) / 2, (src.getHeight() - h) / 2, Math.max(1, w), Math.max(1, h));
        if (o.getOutputX() > 0 && o.getOutputY() > 0) {
            cut = Bitmap.createScaledBitmap(cut, o.getOutputX(), o.getOutputY(), true);
        }
        write(cut, out, 90);
    }

    private static void compress(File in, File out, CompressConfig config) throws IOException {
        Bitmap bitmap = decode(in);
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (config.getMaxPixel() > 0 && longest > config.getMaxPixel()) {
            float scale = config.getMaxPixel() / (float) longest;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        int quality = 90;
        write(bitmap, out, quality);
        while (config.getMaxSize() > 0 && out.length() > config.getMaxSize() && quality > 10) {
            quality -= 10;
            write(bitmap, out, quality);
        }
    }

    private static void write(Bitmap bitmap, File out, int quality) throws IOException {
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
        }
    }
}
