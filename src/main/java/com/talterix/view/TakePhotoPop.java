package com.talterix.view;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.talterix.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Bottom popup to take a photo or pick one from the gallery. The fragment starts the request and
 * must pass its onActivityResult here. The picture is saved as a JPEG in the cache directory and
 * handed back with its file. When the width and height are both above 0, the picture's centre is
 * cropped to their ratio and scaled to that size first; 0 keeps the picture as it is.
 */
public class TakePhotoPop extends PopupWindow {

    private static final int REQUEST_CAMERA = 0x51;
    private static final int REQUEST_PICK = 0x52;
    private static final int MAX_SIZE = 1280;

    private Activity mActivity;
    private Fragment mFragment;
    private Uri mCameraUri;
    private OnBitmapReturn mOnBitmapReturn;
    private int mWidth;
    private int mHeight;

    public TakePhotoPop(Activity activity, Fragment fragment, int width, int height) {
        super(View.inflate(activity, R.layout.view_take_photo_pop, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.mActivity = activity;
        this.mFragment = fragment;
        this.mWidth = width;
        this.mHeight = height;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getContentView().findViewById(R.id.view_photo_take).setOnClickListener(v -> {
            dismiss();
            mCameraUri = mActivity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
            mFragment.startActivityForResult(intent, REQUEST_CAMERA);
        });
        getContentView().findViewById(R.id.view_photo_pick).setOnClickListener(v -> {
            dismiss();
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            mFragment.startActivityForResult(intent, REQUEST_PICK);
        });
        getContentView().findViewById(R.id.view_photo_cancel).setOnClickListener(v -> dismiss());
    }

    public void setOnBitmapReturn(OnBitmapReturn onBitmapReturn) {
        this.mOnBitmapReturn = onBitmapReturn;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri uri;
        if (requestCode == REQUEST_CAMERA) {
            uri = mCameraUri;
            if (resultCode != Activity.RESULT_OK) {
                // The empty gallery entry made for the camera is removed again.
                if (uri != null) mActivity.getContentResolver().delete(uri, null, null);
                return;
            }
        } else if (requestCode == REQUEST_PICK && resultCode == Activity.RESULT_OK && data != null) {
            uri = data.getData();
        } else {
            return;
        }
        try {
            Bitmap bitmap = decode(uri);
            if (bitmap == null) return;
            if (mWidth > 0 && mHeight > 0) bitmap = ThumbnailUtils.extractThumbnail(bitmap, mWidth, mHeight);
            File file = new File(mActivity.getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            if (mOnBitmapReturn != null) mOnBitmapReturn.onBitmapReturn(bitmap, file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes the picture scaled down by powers of two until its longer side is at most MAX_SIZE.
     */
    private Bitmap decode(Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream in = mActivity.getContentResolver().openInputStream(uri);
        BitmapFactory.decodeStream(in, null, options);
        in.close();
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIZE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        in = mActivity.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
        in.close();
        return bitmap;
    }

    public interface OnBitmapReturn {
        void onBitmapReturn(Bitmap bitmap, File file);
    }
}
