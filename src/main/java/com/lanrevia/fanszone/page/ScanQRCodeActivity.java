/*
 * Routes QR scan results from the zbar capture screen. Decoded text starting with "http" opens in
 * GeneralWebViewActivity when its host ends in examplenews.com, and otherwise goes out through a
 * generic VIEW intent. Any other text passes a string resource to a(int). The title bar gets a
 * right-side view wired to ScanClickListener, and a REQUEST_PICK_IMAGE result is downsampled,
 * decoded with QrCodeDecoder and fed into the same a(String) handler.
 */
package com.lanrevia.fanszone.page;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.common.lib.ui.CustomActionBar;
import com.common.lib.util.ImageFileUtils;
import com.common.lib.util.QrCodeDecoder;
import com.obsessive.zbar.CaptureActivity;
import com.lanrevia.fanszone.R;

import java.util.Locale;

public class ScanQRCodeActivity extends CaptureActivity {
	/**
	 * Masking the string hash with 0xffff keeps the request code within 0..65535.
	 */
	final static int REQUEST_PICK_IMAGE = "ACTION_GET_PIC_FROM_ALBUM".hashCode() & 0xffff;

	@Override
	public final void a(Exception arg0) {
		super.a(arg0);
		a(R.string.scan_unsupported);
		finish();
	}
	
	@Override
	public final void a(String result) {
		super.a(result);
		// The prefix check also accepts "https". isOwnSiteUrl then parses the URL again and
		// rejects any other scheme.
		if (result != null && result.startsWith("http")) {
			if(isOwnSiteUrl(result)){
				Intent intent = GeneralWebViewActivity.newIntent(this, " ", result);
				startActivity(intent);
			}else{//其他二维码
				Intent intent = new Intent("android.intent.action.VIEW");
				intent.setData(Uri.parse(result)); 
				startActivity(intent);
			}
			
		} else {
			a(R.string.scan_result_unknown);
		}
		// The activity finishes after every result, whether a link was opened or not.
		finish();
	}

	private static boolean isOwnSiteUrl(String url) {
		Uri uri = Uri.parse(url);
		String scheme = uri.getScheme();
		String host = uri.getHost();
		if (host == null || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
			return false;
		}
		String[] labels = host.toLowerCase(Locale.US).split("\\.");
		// Only the last two host labels count. "m.examplenews.com" splits to [m, examplenews, com]
		// and matches, while "examplenews.com.cn" does not.
		return labels.length >= 2 && "examplenews".equals(labels[labels.length - 2])
				&& "com".equals(labels[labels.length - 1]);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_PICK_IMAGE) {
			if (data != null && data.getData() != null) {
				String pickedImagePath = ImageFileUtils.getPath(this, data.getData());
				if (pickedImagePath != null) {
					try {
						final BitmapFactory.Options options = new BitmapFactory.Options();
						options.inJustDecodeBounds = true;
						BitmapFactory.decodeFile(pickedImagePath, options);
						int scale = 1;
						int w = options.outWidth;
						int h = options.outHeight;
						// halve the image until it fits into 600x960 before decoding
						while (w > 600 || h > 960) {
							scale = scale << 1;
							w = w >> 1;
							h = h >> 1;
						}
						options.inSampleSize = scale;
						options.inJustDecodeBounds = false;
						Bitmap bm = BitmapFactory.decodeFile(pickedImagePath, options);
						String qrText = QrCodeDecoder.decodeQrCode(bm);
						if (qrText != null) {
							b();
							a(qrText);
						} else {
							a(R.string.scan_result_unknown);
						}
					} catch (Exception e) {
						e.printStackTrace();
						a(R.string.scan_image_invalid);
					}
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CustomActionBar titleBar = a();
		titleBar.setTitle(R.string.scan_title);
		TextView rightView = titleBar.createTitleView();
		rightView.setText(R.string.scan_image_pick);
		titleBar.setRightView(rightView);
		rightView.setOnClickListener(new ScanClickListener(this));
	}
}
