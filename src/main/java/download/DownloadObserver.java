/*
 * Receives one download's events on the main thread, keeps the last emitted item and turns each
 * event into a saved status posted on the EventBus: "download" on progress, "over" on completion,
 * "error" or "pause" on failure. A failure counts as an error only while the manager still tracks
 * the URL, since pause removes it first.
 */
package download;

import com.melvilio.videodownloaderforinstagram.inssaver.insapp.model.InstagramInfo;

import app.helper.AppUtils;
import app.helper.InstagramRepository;

import util.Logger2;

import io.reactivex.Observer;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.disposables.Disposable;

public class DownloadObserver implements Observer<InstagramInfo> {
	public final String TAG = DownloadObserver.class.getSimpleName();

	//log
	public final void log(String log) {
		Logger2.log(TAG, log);
	}

	/**
	 * Null until the first onNext; onComplete clears it, and both terminal handlers ignore a
	 * stream that never emitted.
	 */
	public InstagramInfo info;
	public Disposable disposable;

	@Override
	public void onComplete() {
		if (info != null) {
			log("download compelete,info url:" + info.getUrl());
			info.setDownloadStatus("over");
			InstagramRepository.saveByType(info);
			EventBus.getDefault().post(info);
			info = null;
		}
	}

	@Override
	public void onError(Throwable e) {
		if (info == null) {
			return;
		}
		log("onError = " + e.getMessage());
		// Still tracked means the download failed by itself; cancelling frees the slot and starts
		// the next waiting task.
		if (DownloadManager.getInstance().isDownloading(info.getUrl())) {
			DownloadManager.getInstance().cancel(info.getUrl());
			info.setDownloadStatus("error");
			EventBus.getDefault().post(info);
		} else {
			info.setDownloadStatus("pause");
			EventBus.getDefault().post(info);
		}
		InstagramRepository.saveByType(info);
	}

	@Override
	public void onSubscribe(Disposable d) {
		this.disposable = d;
	}

	@Override
	public void onNext(InstagramInfo info) {
		if (info == null && AppUtils.isDoubleClick()) {
			return;
		}
		this.info = info;
		log("download observe progress:" + info.getProgress() + " total:" + info.getTotal());
		info.setDownloadStatus("download");
		EventBus.getDefault().post(info);
	}
}
