/*
 * Runs a QR scanner screen with two input paths. The camera path feeds frames to a
 * CaptureActivityHandler, which calls back handleDecode. The image path picks a picture and posts
 * its Uri to resultHandler, and decodeBitmap decodes a bitmap. Both paths open BrowserActivity
 * when the text is a network URL and finish, or else show a no-code dialog. The hasSurface flag,
 * kept by the SurfaceHolder callbacks, decides whether onResume opens the camera at once or waits
 * for surfaceCreated. onPause stops the handler and closes the driver, so each resume builds a
 * fresh handler.
 */
package com.ixrivo.szlife.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.ui.view.title.TitleWidget;
import com.ixrivo.szlife.util.BitmapLuminanceSource;
import com.zxing.camera.CameraManager;
import com.zxing.decoding.CaptureActivityHandler;
import com.zxing.decoding.InactivityTimer;
import com.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * This activity opens the camera and scans for a barcode. It draws a viewfinder
 * to help the user place the barcode correctly and opens a decoded URL in the
 * browser.
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback{

	/**
	 * Request code passed to startActivityForResult when the image picker is launched.
	 */
	private static final int REQUEST_CODE = 1;

	private CaptureActivityHandler captureHandler;
	private ViewfinderView viewfinderView;
	private boolean hasSurface;
	/**
	 * Reset to null on every resume and passed unchanged to the CaptureActivityHandler
	 * constructor.
	 */
	private Vector decodeFormats;
	private String characterSet;
	private InactivityTimer inactivityTimer;
	private MediaPlayer mediaPlayer;
	private boolean playBeep;
	private boolean vibrate;
	private Button pickImageButton;
	private TitleWidget titleWidget;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.capture_layout);

		// CameraManager.get() is used in onResume, onPause and initCamera, so the manager is
		// initialised here, before any of those run.
		CameraManager.init(getApplication());

		initStatusBar();
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		pickImageButton = (Button) findViewById(R.id.pick_image_button);
		titleWidget = (TitleWidget) findViewById(R.id.capture_title_widget);
		titleWidget.setTitleButtonEvents(new CaptureTitleClickListener(this));
		
		// Starting false makes the first onResume register this activity as the surface callback
		// instead of opening the camera on a surface that does not exist yet.
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
	}

	@Override
	protected void onDestroy() {
		// The inactivity timer lives for the whole activity, so it is shut down only here and not
		// in onPause.
		inactivityTimer.shutdown();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
		// The decode handler is stopped before the camera driver closes. Nulling it lets
		// initCamera build a new one on the next resume.
		if (captureHandler != null) {
			captureHandler.quitSynchronously();
			captureHandler = null;
		}
		CameraManager.get().closeDriver();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		// If the surface survived the pause, the camera can open right away. Otherwise opening
		// waits for surfaceCreated. The push-buffers type is needed for camera preview on old
		// platform versions.
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		decodeFormats = null;
		characterSet = null;

		// The beep is allowed only in normal ringer mode, so silent and vibrate modes disable it.
		// Vibration stays on regardless.
		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		// initBeep builds the player only when it is still null, so later resumes reuse the same
		// MediaPlayer.
		initBeep();
		vibrate = true;
		
		pickImageButton.setOnClickListener(new FinishOnClickListener(this));
		StatService.onResume(this);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Guards against opening the camera twice for the same surface.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Clearing the flag makes the next onResume wait for a new surface instead of opening the
		// camera on a dead one.
		hasSurface = false;
	}

	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	/**
	 * Called with each decoded result. It resets the inactivity timer and beeps or vibrates before
	 * the text is checked. URLUtil.isNetworkUrl accepts only http or https text, so any other QR
	 * content falls through to the failure dialog.
	 */
	public void handleDecode(Result result, Bitmap barcode) {
		inactivityTimer.onActivity();
		playBeepAndVibrate();
		String contents = result.getText();
		if (URLUtil.isNetworkUrl(contents)) {
			Intent intent = new Intent(CaptureActivity.this, BrowserActivity.class);
			// The decoded URL goes to BrowserActivity under "url", with "is_client_activity" set
			// true. This activity finishes right after the launch.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			
			Bundle bundle = new Bundle();
			bundle.putString("url", contents);
			bundle.putBoolean("is_client_activity", true);
			intent.putExtras(bundle);
			startActivity(intent);
			CaptureActivity.this.finish();
		} else {
			showScanFailure();
		}
	}

	public Handler getHandler() {
		return captureHandler;
	}

	public void drawViewfinder() {
		viewfinderView.drawViewfinder();
	}

	/**
	 * If openDriver throws, the method returns with no handler, so nothing is decoded and no
	 * message is shown. A handler that already exists is kept, so a second call does not start a
	 * parallel decoder.
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			return;
		}
		if (captureHandler == null) {
			captureHandler = new CaptureActivityHandler(CaptureActivity.this, decodeFormats, characterSet);
		}
	}

	/**
	 * Receives the picked image Uri from onActivityResult as a message's obj.
	 */
	private final Handler resultHandler = new DecodeHandler(CaptureActivity.this);

	/**
	 * Opens the image picker
	 */
	final void openImagePicker() {
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(intent, REQUEST_CODE);
	}

	/**
	 * A null bitmap is ignored without any feedback. Only QR codes are read, with a UTF-8
	 * character-set hint. A missing, corrupt or malformed code each ends in the same failure
	 * dialog.
	 */
	void decodeBitmap(Bitmap bm) {
		if (bm != null) {
			Map<DecodeHintType, Object> hints = new HashMap<DecodeHintType, Object>();
			hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
			BitmapLuminanceSource source = new BitmapLuminanceSource(bm);
			BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
			QRCodeReader reader;
			Result result;
			reader = new QRCodeReader();
			try {
				result = reader.decode(bitmap, hints);
				if (URLUtil.isNetworkUrl(result.getText())) {
					Intent intent = new Intent(CaptureActivity.this, BrowserActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					
					Bundle bundle = new Bundle();
					bundle.putString("url", result.getText());
					bundle.putBoolean("is_client_activity", true);
					intent.putExtras(bundle);
					startActivity(intent);
					CaptureActivity.this.finish();
				} else {
					showScanFailure();
				}
			} catch (NotFoundException e) {
				showScanFailure();
				e.printStackTrace();
			} catch(ChecksumException e){
				showScanFailure();
				e.printStackTrace();
			} catch (FormatException e) {
				showScanFailure();
				e.printStackTrace();
			}
		}
	}

	final void showScanFailure() {
		showNoQrDialog();
	}

	/**
	 * Passes the Uri of the picked image on to resultHandler after a short delay.
	 */
	@Override
	protected void onActivityResult(int resultCode, int aResultCode, Intent aIntent) {
		// Only RESULT_OK is handled. The picked image's Uri reaches resultHandler 500 ms later.
		if (aResultCode == RESULT_OK) {
			Uri uri = aIntent.getData();
			Message msg = new Message();
			msg.obj = uri;
			resultHandler.sendMessageDelayed(msg, 500);
		}
		super.onActivityResult(resultCode, aResultCode, aIntent);

	}

	/**
	 * The dialog hides the code_up image and shows a fixed message. Its button is wired to
	 * DismissDialogListener, and a touch outside also cancels it.
	 */
	private void showNoQrDialog() {
		final Dialog dialog = new Dialog(this, R.style.SelectDialog);
		View view = LayoutInflater.from(this).inflate(R.layout.scan_code_dialog, null);
		((ImageView)view.findViewById(R.id.code_up)).setVisibility(View.GONE);
		((TextView)view.findViewById(R.id.code_text)).setText("未发现二维码！");
		
		Button ok = (Button) view.findViewById(R.id.code_button);
		ok.setOnClickListener(new DismissDialogListener(this, dialog));
		
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}
	
	/**
	 * Initialize the {@link MediaPlayer} and create member variable.
	 */
	private void initBeep() {
		// Skipped when the beep is disabled or the player already exists. Setting STREAM_MUSIC as
		// the volume-control stream makes the hardware keys adjust the same stream the beep uses.
		if (playBeep && mediaPlayer == null) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			// beepCompletionListener is a field initialiser, so it is already set at construction
			// even though it is declared further down.
			mediaPlayer.setOnCompletionListener(beepCompletionListener);

			AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
				file.close();
				// Both channels play at 10% volume. If any step throws IOException, mediaPlayer is
				// reset to null and playBeepAndVibrate skips the sound.
				mediaPlayer.setVolume(0.1f, 0.1f);
				mediaPlayer.prepare();
			} catch (IOException e) {
				mediaPlayer = null;
			}
		}
	}

	//播放结束相应事件
	private final MediaPlayer.OnCompletionListener beepCompletionListener = new ReplayOnCompletionListener(this);

	/**
	 * Plays beep sound and vibrate.
	 */
	private void playBeepAndVibrate() {
		// Vibration lasts 200 ms, and only the vibrate flag gates it.
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrate) {
			Vibrator vs = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vs.vibrate(200L);
		}
	}
	
	/**
     * 修改状态栏颜色，支持4.4以上版本
     */
    private void initStatusBar() {

        // On API 19 and above the status bar is made translucent. Tint colour 0 is fully
        // transparent ARGB.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            WindowManager.LayoutParams winParams = window.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= bits;
            window.setAttributes(winParams);
        }
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);//显示状态栏颜色 
        tintManager.setStatusBarTintColor(0);//状态栏颜色
    }
}
