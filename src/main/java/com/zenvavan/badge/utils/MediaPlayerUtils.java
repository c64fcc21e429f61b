/*
 * Plays short audio through one Android MediaPlayer held by a process-wide instance: init must run
 * first, and until then getInstance throws NullPointerException with the given message. play runs
 * the bundled R.raw.sos clip, while playRecord and playRecordByFilePath play a URI string or a
 * file path and report the end of playback through the registered OnRecordPlayCompleteListener.
 * Each play method first releases the player it replaces, so at most one player is held at a time.
 * stopPlayRecord halts playback without releasing the player.
 */
package com.zenvavan.badge.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import com.zenvavan.badge.R;

import java.io.File;
import java.util.Objects;

public class MediaPlayerUtils {
    private Context ctx;
    private static MediaPlayerUtils mediaPlayerUtils;
    public static void init(Context ctx) {
        // Calling init again builds a fresh instance, and getInstance then returns that one
        // instead of the old one with its player.
        mediaPlayerUtils = new MediaPlayerUtils(ctx);
    }

    public static MediaPlayerUtils getInstance() {
        Objects.requireNonNull(mediaPlayerUtils, "NOT INIT TextSpeechUtils,please call init in app first");
        return mediaPlayerUtils;
    }
    private MediaPlayerUtils(Context ctx){
        this.ctx=ctx;
    }
    /**
     * The single player shared by all methods. It is null before the first play call, or after
     * create returned null in playRecord or playRecordByFilePath.
     */
    private MediaPlayer mMediaPlayer;
    public void play(Context ctx){
        if(mMediaPlayer!=null){
            mMediaPlayer.release();
        }
        // MediaPlayer.create returns an already prepared player, or null when the resource cannot
        // be loaded, and in that case the next line throws.
        mMediaPlayer=MediaPlayer.create(ctx,R.raw.sos);
        mMediaPlayer.setLooping(false);
        mMediaPlayer.start();
    }
    public void stopPlayRecord(){
        // Only a playing player is stopped. It stays allocated in the stopped state until the next
        // play call releases it.
        if(mMediaPlayer!=null){
            if (mMediaPlayer.isPlaying()){
                mMediaPlayer.stop();
            }
        }
    }

    //传入音频文件uri
    public void playRecord(Context ctx, String url) {
        // Stop, then release, so the old player's resources are freed before a new one is created.
        // A null left by an earlier failed create skips this block.
        if(mMediaPlayer!=null){
            if (mMediaPlayer.isPlaying()){
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
        }
        mMediaPlayer=MediaPlayer.create(ctx, Uri.parse(url));
        if(mMediaPlayer!=null){
            mMediaPlayer.setLooping(false);
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mMediaPlayer.start();
                }
            });
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // The listener field is read only when playback ends.
                    // setOnRecordPlayCompleteListener must have been given a non-null listener by
                    // then, or this throws NullPointerException.
                    onRecordPlayCompleteListener.onRecordPlayComplete();
                }
            });
        }
    }
    //传入音频文件路径
    public void playRecordByFilePath(Context ctx, String filePath){
        if(mMediaPlayer!=null){
            if (mMediaPlayer.isPlaying()){
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
        }
        mMediaPlayer=MediaPlayer.create(ctx, Uri.fromFile(new File(filePath)));
        if(mMediaPlayer!=null){
            mMediaPlayer.setLooping(false);
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mMediaPlayer.start();
                }
            });
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    onRecordPlayCompleteListener.onRecordPlayComplete();
                }
            });
        }
    }
    private OnRecordPlayCompleteListener onRecordPlayCompleteListener;
    public void setOnRecordPlayCompleteListener(OnRecordPlayCompleteListener onRecordPlayCompleteListener){
        this.onRecordPlayCompleteListener = onRecordPlayCompleteListener;
    }
    public interface OnRecordPlayCompleteListener{
        void onRecordPlayComplete();
    }
}
