/*
 * Process-wide singleton that records microphone audio as AAC ADTS segments, merges them into one
 * file on stop, and plays a file back. It reports progress to one record listener and one play
 * listener. A single state field holds both recording and playback status, so the two exclude each
 * other: starting either one releases the other's MediaRecorder or MediaPlayer. Pausing a
 * recording closes its segment, a resume opens a new one, and stop concatenates and deletes them.
 * A main-thread Handler ticks every second, a CountDownTimer ends recording at the limit, and a
 * background thread samples amplitude.
 */
package app.shop.voice;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.SeekBar;

import androidx.annotation.RequiresApi;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 录音与播放管理（单例）
 */
public class VoiceManager {

    /**
     * 60 000 ms. A pause cancels the timer and a resume restarts it, so the minute counts from the
     * latest start or resume, not across all segments.
     */
    private static final int MAX_LENGTH = 1000 * 60;// 最大录音时长一分钟

    /**
     * One message code serves both recording ticks and playback ticks; handleMessage picks the
     * branch from state.
     */
    private static final int MSG_RECORD_TIMER = 100;

    /**
     * Recording codes are in the 200s and playback codes in the 300s, but one field holds either
     * kind. For example, isRecording is false while STATUS_PLAYING is set.
     */
    private static final int STATUS_NOT_START = 200;
    private static final int STATUS_RECORDING = 220;
    private static final int STATUS_RECORD_PAUSE = 230;
    private static final int STATUS_RECORD_STOPPED = 210;

    private static final int STATUS_PLAYING = 320;
    private static final int STATUS_PAUSE_PLAY = 330;
    private static final int STATUS_STOP_PLAY = 310;

    /**
     * Starts as STATUS_NOT_START. Within this class it changes only in the start, pause and stop
     * methods and in the completion listener.
     */
    public int state = STATUS_NOT_START;

    /**
     * The singleton keeps the Context from the first getInstance call for the life of the process;
     * later callers' contexts are ignored.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile VoiceManager instance;

    public MediaRecorder recorder;
    public MediaPlayer player;

    /**
     * Segment files of the current recording, in order: one from the start and one more per
     * resume. mergeSegments reads them in this order, and deleteFiles empties the list.
     */
    public ArrayList<File> segments = new ArrayList<>();

    public Context context;

    /**
     * Computed once when the class loads. UploadVoiceHandler uploads only files beneath it, and
     * StartRecordHandler records into its voice subfolder.
     */
    public static final String rootDir = Environment.getExternalStorageDirectory() + "/shopSdk/";

    public VoiceRecordListener recordListener;
    public VoicePlayListener playListener;
    public AmplitudeMonitor amplitudeMonitor;

    /**
     * Seconds recorded so far in the current recording, summed over all segments. Zero at stop
     * makes stopRecording reject the recording as too short.
     */
    public long elapsedSeconds = 0;
    /**
     * Formatted time of the last start or tick; each recording tick measures from it and then
     * moves it forward.
     */
    public String startTime;

    /**
     * Folder for segments and merged files. It is set only when a new recording starts and is the
     * folder clearRecordings empties.
     */
    public String saveDir = "";
    public String playPath;
    /**
     * Merged file of the last successful stop; clearRecordings sets it back to null.
     */
    public String filePath;
    /**
     * Optional seek bar measured in playback milliseconds; nothing in this class assigns it.
     */
    public SeekBar progressBar;

    /**
     * onTick is empty. Only onFinish matters: it calls stopRecording(true) once a full minute
     * passes without a pause or stop cancelling the timer.
     */
    public CountDownTimer timeoutTimer = new CountDownTimer(MAX_LENGTH, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            timeoutTimer.cancel();
            stopRecording(true);
        }
    };

    @SuppressLint("HandlerLeak")
    public Handler progressHandler = new Handler() {
        @SuppressLint("DefaultLocale")
        @Override
        public void handleMessage(Message msg) {
            try {
                if (msg.what == MSG_RECORD_TIMER) {
                    // A tick re-posts itself one second later only while the state stays recording
                    // or playing. Any other state ends the chain, and each start removes pending
                    // ticks before sending a fresh one.
                    if (state == STATUS_RECORDING) {
                        // Time spent paused is not counted: a pause ends the tick chain, and a
                        // resume resets startTime before the first new tick.
                        TimeUtils currentTime = TimeUtils.fromDateString(startTime);
                        elapsedSeconds += currentTime.totalSeconds;
                        startTime = TimeUtils.formatTime(currentTime.nowMillis);

                        TimeUtils resultTime = TimeUtils.fromSeconds(elapsedSeconds);
                        // %02d pads each field to two digits; for example 5 becomes 05.
                        String strLength = String.format("%02d:%02d:%02d",
                                resultTime.hours, resultTime.minutes, resultTime.seconds);

                        if (recordListener != null)
                            recordListener.onRecordTick(elapsedSeconds, strLength);

                        progressHandler.sendEmptyMessageDelayed(MSG_RECORD_TIMER, 1000);
                    } else if (state == STATUS_PLAYING) {
                        // Position in milliseconds. Integer division drops the fraction, so 1 999
                        // ms reports 1 second while the seek bar gets the raw value.
                        int curPosition = player.getCurrentPosition();
                        int currentSeconds = curPosition / 1000;

                        if (progressBar != null)
                            progressBar.setProgress(curPosition);

                        TimeUtils currentTime = TimeUtils.fromSeconds(currentSeconds);
                        String strLength = String.format("%02d:%02d:%02d",
                                currentTime.hours, currentTime.minutes, currentTime.seconds);

                        if (playListener != null)
                            playListener.onProgress(currentSeconds, strLength);

                        progressHandler.sendEmptyMessageDelayed(MSG_RECORD_TIMER, 1000);
                    }

                }
            } catch (Exception e) {
                // An exception before the re-post ends that tick chain, since nothing else sends
                // the next tick.
                e.printStackTrace();
            }
        }
    };

    /**
     * Runs when playback reaches the end: ticks stop, the player is stopped and released, the seek
     * bar returns to 0, and the listener gets the path that was playing.
     */
    public MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            state = STATUS_STOP_PLAY;
            progressHandler.removeMessages(MSG_RECORD_TIMER);
            player.stop();
            player.release();

            if (progressBar != null)
                progressBar.setProgress(0);

            if (playListener != null)
                playListener.onCompleted(playPath);
        }
    };

    /**
     * onRecordStop gets the elapsed seconds, the same value formatted hh:mm:ss, and the merged
     * path. onRecordError uses code 1 for a missing SD card and 0 for a too-short recording.
     */
    public interface VoiceRecordListener {
        void onRecordStart(boolean isNewRecording);

        void onRecordStop(boolean isTimeout, long timeLength, String strLength, String filePath);

        void onRecordTick(long length, String strLength);

        void onRecordPaused();

        void onAmplitude(int db);

        void onRecordError(int code, String errorMsg);
    }

    /**
     * onError uses code 2 for an empty path, 0 when the file cannot be prepared, and 1 for any
     * other exception while starting. onPrepared and onProgress receive whole seconds.
     */
    public interface VoicePlayListener {
        void onPrepared(long length, String strLength);

        void onProgress(long length, String strLength);

        void onPaused();

        void onCompleted(String filePath);

        void onError(int code, String errorMsg);
    }

    /**
     * Public, so extra instances can exist beside the singleton; every handler in this package
     * goes through getInstance.
     */
    public VoiceManager(Context context) {
        this.context = context;
    }

    /**
     * Double-checked locking on the volatile field creates one instance even if two threads call
     * at the same time.
     */
    public static VoiceManager getInstance(Context context) {
        if (instance == null) {
            synchronized (VoiceManager.class) {
                if (instance == null) {
                    instance = new VoiceManager(context);
                }
            }
        }
        return instance;
    }

    public static boolean isSdCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Also creates missing parent folders; the File is returned whether or not creation succeeded.
     */
    public static File ensureDir(String path) {
        File file = new File(path);
        if (!file.exists())
            file.mkdirs();
        return file;
    }

    /**
     * 清空录音
     */
    public void clearRecordings() {
        // ensureDir makes the folder if it is missing. deleteRecursively then removes the files in
        // it but keeps the folders.
        File file = ensureDir(saveDir);
        deleteRecursively(file);
        // After this, a stopRecord reply carries no localId until a new recording is saved.
        filePath = null;
        playPath = null;
    }

    public void setRecordListener(VoiceRecordListener recordListener) {
        this.recordListener = recordListener;
    }

    public void setPlayListener(VoicePlayListener playListener) {
        this.playListener = playListener;
    }

    /**
     * 删除文件或文件夹
     */
    public final void deleteRecursively(File file) {
        // Only plain files are deleted. Folders at every level are walked but left in place.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            for (File child : children)
                deleteRecursively(child);
        } else if (file.exists())
            file.delete();
    }

    /**
     * 是否正在录音
     */
    public boolean isRecording() {
        return state == STATUS_RECORDING;
    }

    public boolean isRecordPaused() {
        return state == STATUS_RECORD_PAUSE;
    }

    /**
     * 是否正在播放
     */
    public boolean isPlaying() {
        return state == STATUS_PLAYING;
    }

    /**
     * 开始录音
     */
    @SuppressLint("NewApi")
    public void startRecording(String path) {
        if (!isSdCardMounted()) {
            if (recordListener != null)
                recordListener.onRecordError(1, "SD卡不存在");
            return;
        }

        // A paused recording resumes into a new segment under the existing saveDir and ignores
        // path. From any other state, including stopped, a new recording starts in path.
        if (state == STATUS_RECORD_PAUSE) {
            beginRecording(false);
        } else {
            saveDir = path;
            beginRecording(true);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public final void beginRecording(boolean isNewRecording) {
        if (isNewRecording) {
            // A new recording zeroes the elapsed time and deletes leftover segments, such as those
            // a too-short stop keeps.
            elapsedSeconds = 0;
            deleteFiles(segments);
        }

        // Any recorder or player still held is stopped and released first, so starting or resuming
        // a recording also ends playback.
        stopRecorder(recorder, true);
        recorder = null;
        stopPlayer(player, true);
        player = null;

        recorder = new MediaRecorder();
        // A null result means setup or start failed. State, listeners and timers are then left
        // untouched.
        File sampleFile = prepareRecorder(recorder, true);

        if (sampleFile != null) {
            if (recordListener != null)
                recordListener.onRecordStart(isNewRecording);

            state = STATUS_RECORDING;
            startTime = TimeUtils.formatTime(System.currentTimeMillis());
            segments.add(sampleFile);
            // The countdown restarts from a full minute on every start and resume.
            timeoutTimer.start();

            // Pending ticks are removed before the immediate one, so repeated pause and resume
            // cycles never stack two one-second chains.
            progressHandler.removeMessages(MSG_RECORD_TIMER);
            progressHandler.sendEmptyMessage(MSG_RECORD_TIMER);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public final File prepareRecorder(MediaRecorder recorder, boolean autoStart) {
        if (recorder == null)
            return null;

        File sampleFile = null;
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // ADTS output gives each AAC frame its own header, which lets mergeSegments join
            // segments by plain byte concatenation.
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

            // The segment's number keeps a resume or the merge in the same second off this file.
            sampleFile = new File(ensureDir(saveDir), TimeUtils.currentFileTimeStamp() + "_" + segments.size() + ".aac");
            recorder.setOutputFile(sampleFile.getAbsolutePath());
            recorder.prepare();
            if (autoStart) {
                recorder.start();
                // One amplitude thread runs per started segment; stopRecorder ends and clears it
                // on pause or stop.
                if (amplitudeMonitor == null) {
                    amplitudeMonitor = new AmplitudeMonitor();
                    amplitudeMonitor.start();
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
            sampleFile = null;
        }
        return sampleFile;
    }

    /**
     * @param isTimeout 是否自动结束
     */
    @SuppressLint("DefaultLocale")
    public void stopRecording(boolean isTimeout) {
        try {
            // Ticks and the timeout are cancelled and the state changed before the recorder stops,
            // so the timer cannot start a second stop.
            progressHandler.removeMessages(MSG_RECORD_TIMER);
            timeoutTimer.cancel();
            state = STATUS_RECORD_STOPPED;
            stopRecorder(recorder, true);
            recorder = null;

            // Zero means no tick has added time yet. The segments stay on disk, and the stop is
            // reported only as an error.
            if (elapsedSeconds == 0) {
                if (recordListener != null)
                    recordListener.onRecordError(0, "录音时间太短");
                return;
            }

            // Also reached from the paused state; the recorder is already null there, and the
            // segments recorded so far are merged.
            File file = mergeSegments(segments);
            // A missing or empty merged file leaves filePath and the segment list unchanged, and
            // no onRecordStop is sent.
            if (file != null && file.length() > 0) {
                filePath = file.getAbsolutePath();
                // Segments are deleted only after a non-empty merge.
                deleteFiles(segments);
                TimeUtils resultTime = TimeUtils.fromSeconds(elapsedSeconds);
                String strLength = String.format("%02d:%02d:%02d",
                        resultTime.hours, resultTime.minutes, resultTime.seconds);
                if (recordListener != null)
                    recordListener.onRecordStop(isTimeout, elapsedSeconds, strLength, filePath);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The finished stretch is closed and released, and the timeout waits for the resume. A resume
     * records into a new segment file.
     */
    public void pauseRecording() {
        // Acts only from the recording state; otherwise nothing happens and no listener is called.
        if (state == STATUS_RECORDING) {
            state = STATUS_RECORD_PAUSE;
            timeoutTimer.cancel();
            // elapsedSeconds keeps its value here, so the resumed segment adds to the same total.
            stopRecorder(recorder, true);
            recorder = null;

            if (recordListener != null)
                recordListener.onRecordPaused();
        }
    }

    /**
     * Concatenates raw bytes into a new timestamp-named file, each segment whole: ADTS frames
     * carry their own headers. If the output cannot be opened the inputs are still
     * read, and the returned file may not exist; the caller's length check then fails.
     */
    public final File mergeSegments(ArrayList<File> segments) {
        File appDir = ensureDir(saveDir);
        // The merged name has no segment suffix. For example, segment 0 and a merge in the same
        // second become <stamp>_0.aac and <stamp>.aac, so they do not collide.
        File outFile = new File(appDir, TimeUtils.currentFileTimeStamp() + ".aac");
        FileOutputStream os;
        try {
            os = new FileOutputStream(outFile);
        } catch (IOException e) {
            e.printStackTrace();
            os = null;
        }

        for (int i = 0; i < segments.size(); i++) {
            File file = segments.get(i);
            try (FileInputStream fs = new FileInputStream(file)) {
                // For a file stream, available() is the number of bytes left. The buffer therefore
                // holds the whole segment, and the next read returns -1 to end the loop.
                int len = fs.available();
                byte[] buff = new byte[len];

                if (i == 0) {
                    while (fs.read(buff) > 0) {
                        if (os != null) {
                            os.write(buff, 0, len);
                        }
                    }
                } else {
                    int offset = 0;// 后续分段同样整段写入
                    while (fs.read(buff) > 0) {
                        if (os != null) {
                            os.write(buff, offset, len - offset);
                        }
                    }
                }

                if (os != null) {
                    os.flush();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (os != null)
            try {
                os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        return outFile;
    }

    /**
     * Failed deletions are ignored. Clearing the list makes the next segment index start at 0.
     */
    public final void deleteFiles(ArrayList<File> segments) {
        for (File f : segments)
            f.delete();
        segments.clear();
    }

    /**
     * Stops the recorder and optionally releases it, and always ends the amplitude thread. Returns
     * true only when stop succeeded.
     */
    public final boolean stopRecorder(MediaRecorder recorder, boolean release) {
        boolean isStopped = false;
        try {
            if (recorder != null) {
                recorder.stop();
                if (release)
                    recorder.release();
                isStopped = true;
            }
            if (amplitudeMonitor != null) {
                amplitudeMonitor.stopSampling();
                amplitudeMonitor = null;
            }

        } catch (Exception e) {
            // stop throws when no sound came yet; the recorder is released all the same.
            if (release)
                recorder.release();
            if (amplitudeMonitor != null) {
                amplitudeMonitor.stopSampling();
                amplitudeMonitor = null;
            }
        }

        return isStopped;
    }

    /**
     * Polls every 100 ms. It reads the outer recorder field directly, so it exits as soon as that
     * field becomes null or running turns false.
     */
    public class AmplitudeMonitor extends Thread {
        public volatile boolean running = true;

        public void stopSampling() {
            running = false;
        }

        @Override
        public void run() {
            while (running) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                if (recorder == null || !running) {
                    break;
                }
                try {
                    // getMaxAmplitude gives the peak since the last call. The division is integer
                    // division before conversion to double, so peaks below 150 give 0 and send
                    // nothing. For example, a peak of 3000 gives 20, and 20·log10(20) ≈ 26 dB.
                    final double amplitude = recorder.getMaxAmplitude() / 150;
                    if (amplitude != 0 && recordListener != null)
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                int dbAmplitude = 0;
                                // log10 of 1 is 0, so values of 1 or less report 0 dB.
                                if (amplitude > 1) {
                                    dbAmplitude = (int) (20 * Math.log10(amplitude));
                                }
                                recordListener.onAmplitude(dbAmplitude);
                            }
                        });
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Returns true only when stop, and release if requested, both ran without an exception.
     */
    public final boolean stopPlayer(MediaPlayer player, boolean release) {
        boolean isStopped = false;
        try {
            if (player != null) {
                player.stop();
                if (release)
                    player.release();
                isStopped = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isStopped;
    }

    public final boolean pausePlayer(MediaPlayer player) {
        boolean isStopped = false;
        try {
            if (player != null) {
                player.pause();
                isStopped = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isStopped;
    }

    public final boolean startPlayer(MediaPlayer player) {
        boolean isStarted = false;
        try {
            if (player != null) {
                player.start();
                isStarted = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isStarted;
    }

    /**
     * Returns false on any exception, which startPlayback reports as an unsupported file type.
     */
    public final boolean preparePlayer(MediaPlayer player, String path) {
        boolean isPrepared = false;
        try {
            player.setDataSource(path);
            player.prepare();
            isPrepared = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isPrepared;
    }

    /**
     * Position in milliseconds. Negative values are ignored and return false.
     */
    public final boolean seekPlayer(MediaPlayer player, int position) {
        boolean isSeeked = false;
        try {
            if (player != null && position >= 0) {
                player.seekTo(position);
                isSeeked = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSeeked;
    }

    public void playVoice(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            if (playListener != null)
                playListener.onError(2, "文件不存在");
        } else {
            // From paused, the existing player resumes and the argument is ignored. From any other
            // state the given file starts from the beginning through startPlayback(true).
            if (state == STATUS_PAUSE_PLAY) {
                state = STATUS_PLAYING;
                startPlayer(player);
                progressHandler.removeMessages(MSG_RECORD_TIMER);
                progressHandler.sendEmptyMessage(MSG_RECORD_TIMER);
            } else {
                playPath = filePath;
                startPlayback(true);
            }
        }
    }

    /**
     * Ticks are not removed here; the next tick sees a state other than playing and stops
     * re-posting.
     */
    public void pausePlayback() {
        if (state == STATUS_PLAYING) {
            state = STATUS_PAUSE_PLAY;
            pausePlayer(player);
            if (playListener != null)
                playListener.onPaused();
        }
    }

    /**
     * Sets the state whatever it was before, so both callers in this package call it only while
     * playing.
     */
    public void stopPlayback() {
        progressHandler.removeMessages(MSG_RECORD_TIMER);
        state = STATUS_STOP_PLAY;
        stopPlayer(player, true);
        player = null;
    }

    /**
     * With isReset true playback starts at 0. Otherwise it seeks to the seek bar's position, or
     * stays at the start when no seek bar is set.
     */
    public final void startPlayback(boolean isReset) {
        try {
            // Any recorder still held is released without merging its segments; the handlers
            // refuse to play while recording.
            stopRecorder(recorder, true);
            recorder = null;
            stopPlayer(player, true);
            player = null;

            player = new MediaPlayer();
            player.setOnCompletionListener(completionListener);

            if (preparePlayer(player, playPath)) {
                state = STATUS_PLAYING;

                // getDuration is in milliseconds; for example, 65 400 ms becomes 65 seconds.
                long duration = player.getDuration() / 1000;
                TimeUtils resultTime = TimeUtils.fromSeconds(duration);
                String strLength = String.format("%02d:%02d:%02d",
                        resultTime.hours, resultTime.minutes, resultTime.seconds);
                if (playListener != null) {
                    playListener.onPrepared(duration, strLength);
                    playListener.onProgress(0, "00:00:00");
                }

                if (progressBar != null)
                    progressBar.setMax(Math.max(1, player.getDuration()));
                if (isReset) {
                    if (progressBar != null)
                        progressBar.setProgress(0);
                    seekPlayer(player, 0);
                } else {
                    if (progressBar != null)
                        seekPlayer(player, progressBar.getProgress());
                }

                // Ticks begin only if start succeeded, although the state is already playing
                // either way.
                boolean isStarted = startPlayer(player);
                if (isStarted) {
                    progressHandler.removeMessages(MSG_RECORD_TIMER);
                    progressHandler.sendEmptyMessage(MSG_RECORD_TIMER);
                }
                String message = "startPlay: voice duration " + player.getDuration();

            } else {
                if (playListener != null)
                    playListener.onError(0, "抱歉，播放器不支持该类型的音频文件");
            }

        } catch (Exception e) {
            e.getMessage();
            if (playListener != null)
                playListener.onError(1, "播放出错了");
        }
    }

    /**
     * Path of the last merged recording; null before any save or after clearRecordings.
     */
    public String getFilePath() {
        return filePath;
    }
}
