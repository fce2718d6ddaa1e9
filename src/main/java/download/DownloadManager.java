/*
 * Runs image and video downloads for InstagramInfo items through RxJava, letting at most
 * mMaxTaskNum video calls run at once while the rest queue in mWaitTask. startDownload drops
 * finished or busy items, fills in and saves the target path, then runs a DownloadSource on an io
 * thread and sends its progress to a new DownloadObserver on the main thread. Finished, cancelled
 * and paused downloads call startNextWaiting, which feeds the queue head back into startDownload.
 * Videos resume from the existing file length with an HTTP Range request.
 */
package download;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.melvilio.videodownloaderforinstagram.inssaver.insapp.MApp;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.model.InstagramInfo;
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.model.InstagramMostInfo;

import app.helper.FileUtils;
import app.helper.InstagramRepository;
import app.helper.ServerSetting;


import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import util.Logger2;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 管理图片和视频的下载任务，同时最多进行mMaxTaskNum个下载，其余的排队等待。
 */
public class DownloadManager {
	/**
	 * Holds the single shared manager; getInstance fills it lazily without locking.
	 */
	public final static AtomicReference<DownloadManager> INSTANCE = new AtomicReference<DownloadManager>();

	public final static String TAG = DownloadManager.class.getSimpleName();

	/**
	 * Used both for video range requests and for the content-length probe; all three timeouts are
	 * 60 seconds.
	 */
	public OkHttpClient client;

	/**
	 * Keyed by URL. Its size is compared with mMaxTaskNum to decide whether to start or queue a
	 * download. Entries are added only by downloadVideo. Io threads and the main thread both change
	 * it and the waiting list, so both are concurrent collections.
	 */
	public ConcurrentHashMap<String, Call> currentTasks = new ConcurrentHashMap<String, Call>();
	/**
	 * Items waiting for a free slot; startNextWaiting always takes index 0. Copy-on-write lets
	 * isWaiting iterate while other threads add or remove items.
	 */
	public List<InstagramInfo> mWaitTask;
	public int mMaxTaskNum = 3; //最大task数目

	public static DownloadManager getInstance() {
		// Retries until a manager is published: if another thread wins compareAndSet, the instance
		// built here is dropped and the next pass returns the winner.
		for (; ; ) {
			DownloadManager instance = INSTANCE.get();
			if (instance != null) {
				return instance;
			}
			instance = new DownloadManager();
			if (INSTANCE.compareAndSet(null, instance)) {
				return instance;
			}
		}
	}

	/**
	 * 下载分为图片和视频，视频下载采用OKhttp进行下载。
	 */
	public DownloadManager() {
		client = new OkHttpClient.Builder()
				.connectTimeout(60, TimeUnit.SECONDS)//设置请求超时为1分钟
				.writeTimeout(60, TimeUnit.SECONDS)
				.readTimeout(60, TimeUnit.SECONDS)
				.addInterceptor(ServerSetting.INTERCEPTOR)
				.build();
		mWaitTask = new CopyOnWriteArrayList<InstagramInfo>();
	}

	/**
	 * 下载文件只有两种：图片抑或视频，视频支持断点续传
	 */
	public static void enqueue(final InstagramInfo info) {
		getInstance().startDownload(info);
	}

	/**
	 * Flattens nested groups recursively, so each child of an InstagramMostInfo is enqueued on its
	 * own and the group itself is never downloaded.
	 */
	public static void enqueueAll(List<InstagramInfo> infos) {
		for (InstagramInfo item : infos) {
			if (item instanceof InstagramMostInfo) {
				enqueueAll(((InstagramMostInfo) item).getList());
			} else {
				enqueue(item);
			}
		}
	}

	public synchronized void startNextWaiting() {
		// Starts at most one waiting task per call, one caller at a time, so two callers never take
		// the same head.
		if (currentTasks.size() < mMaxTaskNum && mWaitTask.size() > 0) {
			InstagramInfo ii = mWaitTask.get(0);
			// startDownload returns once the work is scheduled on an io thread, so removing the
			// head afterwards does not wait for the download.
			startDownload(ii);
			mWaitTask.remove(0);
		}
	}

	public void startDownload(final InstagramInfo info) {
		// The chain runs on an io thread, and each call gets its own DownloadObserver.
		Observable.just(info.getUrl())
				.filter(new Predicate<String>() {
					@Override
					public boolean test(String o) {
						//同个url的数据，任意时刻只允许一个下载。
						InstagramInfo saved = info.getType() == InstagramInfo.VIDEO ? InstagramRepository.findByVideoUrl(info.getUrl(), info.getVideoUrl())
								: InstagramRepository.findByUrlAndThumb(info.getUrl(), info.getThumbUrl());
						// An item already stored with status "over" is dropped without posting any
						// event.
						if (saved != null && "over".equals(saved.getDownloadStatus())) {
							return false;
						}
						// Another item of the same post still running waits like one over the limit.
						if (currentTasks.size() >= mMaxTaskNum || currentTasks.containsKey(info.getUrl())) {
							// Queued at most once: an item that isWaiting already finds, matched
							// on all three URLs, only has its "wait" status posted again.
							if (!isWaiting(info)) {
								info.setDownloadStatus("wait");
								mWaitTask.add(info);
								EventBus.getDefault().post(info);
							} else {
								info.setDownloadStatus("wait");
								EventBus.getDefault().post(info);
							}
							return false;
						}
						return true;
					}
				})
				.flatMap(new Function<String, ObservableSource<InstagramInfo>>() {
					@Override
					public ObservableSource<InstagramInfo> apply(String s) {
						info.setDownloadStatus("download");
						// Directory, file name and absolute path are filled only when empty, so a
						// resumed item keeps the file its earlier bytes went to; a video with no
						// name gets the generated unique name plus ".mp4".
						if (TextUtils.isEmpty(info.getDir())) {
							info.setDir(FileUtils.getInstance().getSaveDirPath());
						}
						if (TextUtils.isEmpty(info.getFileName())) {
							info.setFileName(FileUtils.generateUniqueName(info.getUrl()) + (info.getType() == InstagramInfo.VIDEO ? ".mp4" : ".jpg"));
						}
						if (TextUtils.isEmpty(info.getAbsolutePath())) {
							info.setAbsolutePath(info.getDir() + File.separatorChar + info.getFileName());
						}
						// Saving here records the "download" status and the path before any bytes
						// move, so a later resume can find them.
						InstagramRepository.saveByType(info);
						return Observable.just(info);
					}
				})
				.flatMap(new Function<InstagramInfo, ObservableSource<InstagramInfo>>() {
					@Override
					public ObservableSource<InstagramInfo> apply(InstagramInfo info) {
						return Observable.create(new DownloadSource(info));
					}
				})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread(), true)
				.subscribe(new DownloadObserver());
	}

	public class DownloadSource implements ObservableOnSubscribe<InstagramInfo> {

		public InstagramInfo info;

		public DownloadSource(InstagramInfo info) {
			this.info = info;
		}

		@Override
		public void subscribe(ObservableEmitter<InstagramInfo> emitter) throws Exception {
			log("current thread download:" + Thread.currentThread().getName());
			// A type other than IMAGE or VIDEO completes with no onNext, so its observer holds no
			// item and its onComplete does nothing.
			if (info.getType() == InstagramInfo.IMAGE) {
				downloadImage(emitter);
			} else if (info.getType() == InstagramInfo.VIDEO) {
				downloadVideo(emitter);
			}
			emitter.onComplete();
		}

		public final void downloadImage(ObservableEmitter<InstagramInfo> emitter) throws Exception {
			log("download:" + info.getUrl());
			File imageRawFile = new File(info.getAbsolutePath());
			//判断所在文件夹存在
			File imageRawFileParent = new File(imageRawFile.getParent());
			if (!imageRawFileParent.exists()) {
				imageRawFileParent.mkdirs();
			}
			// Emitted before writing, so the observer already holds the item if the fetch then
			// fails.
			emitter.onNext(info);
			//保存图片
			BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(imageRawFile));
			// The image is fetched from the thumb URL, decoded and re-encoded as JPEG at quality
			// 80, not copied byte for byte. A failed fetch or decode closes both streams and leaves
			// no empty file.
			InputStream is = null;
			Bitmap bitmap;
			try {
				is = new URL(ServerSetting.rewrite(info.getThumbUrl())).openStream();
				bitmap = BitmapFactory.decodeStream(is);
				is.close();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
				bos.flush();
				bos.close();
			} catch (Exception e) {
				FileUtils.getInstance().closeQuietly(is);
				FileUtils.getInstance().closeQuietly(bos);
				imageRawFile.delete();
				throw e;
			}
			bitmap.recycle();
			// Asks the media scanner to add the new file to the media store.
			Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imageRawFile));
			MApp.getAppContext().sendBroadcast(intent);
			info.setDownloadStatus("over");
			info.setProgress(100);
			info.setCompleteTime(System.currentTimeMillis());
			InstagramRepository.saveInfo(info);
			log("download compelete:" + info.getUrl());
			// The slot is freed only once the repository reports this URL as downloaded.
			if (InstagramRepository.isDownloadedUrl(info.getUrl())) {
				log("download over:" + info.getUrl());
				currentTasks.remove(info.getUrl());
			}
			startNextWaiting();
		}

		public final void downloadVideo(ObservableEmitter<InstagramInfo> emitter) throws Exception {
			String downloadUrl = info.getVideoUrl();
			//首次启动起始为零，恢复情况，则是上次下载的地方
			File file = new File(info.getDir(), info.getFileName());
			// Zero for a new or missing file; otherwise the bytes kept from an earlier attempt
			// become the resume offset.
			long startPos = file.length();
			long endPos = info.getTotal();
			//获取内容长度，首次获取终点位置。
			if (info.getTotal() == 0) {
				endPos = fetchContentLength(info.getVideoUrl());
				info.setTotal(endPos);
			}
			emitter.onNext(info);
			Request req = new Request.Builder()
					.addHeader("RANGE", "bytes=" + startPos + "-" + (endPos > 0 ? String.valueOf(endPos - 1) : ""))
					.url(downloadUrl)
					.build();
			Call call = client.newCall(req);
			//记录
			currentTasks.put(info.getUrl(), call);
			okhttp3.Response response = call.execute();
			InputStream is = null;
			FileOutputStream fos = null;
			try {
				if (!response.isSuccessful()) {
					response.close();
					throw new IOException("download failed: HTTP " + response.code());
				}
				is = response.body().byteStream();
				// Append mode keeps bytes written by earlier attempts, unless the server sent the whole file.
				if (response.code() != HttpURLConnection.HTTP_PARTIAL) {
					startPos = 0;
				}
				fos = new FileOutputStream(file, startPos > 0);
				byte[] buffer = new byte[2048];
				int len = -1;
				// Progress here is the running byte count, not a percentage, and every read of up
				// to 2048 bytes emits an update.
				while ((len = is.read(buffer)) != -1) {
					fos.write(buffer, 0, len);
					startPos += len;
					//更新进度
					info.setProgress(startPos);
					emitter.onNext(info);
				}
				fos.flush();
				info.setCompleteTime(System.currentTimeMillis());
				// Freeing the slot before startNextWaiting lets the queue head start in it.
				currentTasks.remove(info.getUrl());
				//scanner
				Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
				MApp.getAppContext().sendBroadcast(intent);
				startNextWaiting();
			} finally {
				FileUtils.getInstance().closeQuietly(is);
				FileUtils.getInstance().closeQuietly(fos);
			}
		}
	}

	/**
	 * Probes the full length with a plain request, asking for the identity encoding so the length
	 * counts the bytes actually stored. Returns -1 when the request throws or is unsuccessful, or
	 * when the length is unknown or zero.
	 */
	public long fetchContentLength(String downloadUrl) {
		Request request = new Request.Builder()
				.url(downloadUrl)
				.addHeader("Accept-Encoding", "identity")
				.build();
		Response response;
		long contentLength = -1;
		try {
			//得到返回请求
			response = client.newCall(request).execute();
			if (response.isSuccessful() && response.body() != null) {
				contentLength = response.body().contentLength();
				response.close();
				if (0 == contentLength) {

					return -1;
				}
			} else {
				response.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return contentLength;
	}

	public boolean isDownloading(String url) {
		return currentTasks.containsKey(url);
	}

	/**
	 * Matches on URL, thumb URL and video URL together, so items of the same post with different
	 * media are queued separately; TextUtils.equals treats two nulls as equal.
	 */
	public boolean isWaiting(InstagramInfo info) {
		for (InstagramInfo ii : mWaitTask) {
			if (ii.getUrl().equals(info.getUrl()) && TextUtils.equals(ii.getThumbUrl(), info.getThumbUrl())
					&& TextUtils.equals(ii.getVideoUrl(), info.getVideoUrl())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Cancelling first frees the slot and aborts the call, so the resulting failure reaches the
	 * observer after the entry is gone and is reported as a pause; the saved status and partial
	 * file let startDownload resume later.
	 */
	public void pause(InstagramInfo info) {
		cancel(info.getUrl());
		info.setDownloadStatus("pause");
		EventBus.getDefault().post(info);
		InstagramRepository.saveByType(info);
	}

	/**
	 * The entry is removed even when no call exists, as with images, and a waiting item is then
	 * started in the freed slot.
	 */
	public void cancel(String url) {
		Call call = currentTasks.get(url);
		if (call != null) {
			call.cancel();
		}
		currentTasks.remove(url);
		startNextWaiting();
	}

	public void pauseAll(List<InstagramInfo> list) {
		for (InstagramInfo info : list) {
			pause(info);
		}
	}

	public static void log(String log) {
		Logger2.log(TAG, log);
	}
}
