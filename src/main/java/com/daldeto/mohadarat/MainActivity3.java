/*
 * Plays a fixed list of streamed lecture recordings through one static MediaPlayer, with a list,
 * transport buttons, a seek bar and a time label. onCreate checks the package name, recreates the
 * player, loads a banner ad and an interstitial, wires the buttons, fills fullsongpath, attaches
 * the adapter and starts SeekBarThread. A row tap, Next or Previous loads a track and records
 * currentSongIndex, which Next and Previous step from with wrap-around. SeekBarThread pushes the
 * play position into the seek bar each second, and the bar's listener renders it through update
 * into Tv_time1. Several handlers also show the interstitial when it is loaded and then request
 * another.
 */
package com.daldeto.mohadarat;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;

public class MainActivity3 extends AppCompatActivity {
    /**
     * Static, so the player outlives this activity instance until the next onCreate releases it;
     * the seek-bar thread and every handler read this one field.
     */
    private static MediaPlayer mp;
    private ImageButton Play;
    private ImageButton Next,Forward,Backward,Previous;
    private SeekBar seekBar1;
    private TextView Tv_time1;
    /**
     * Last progress reported by the seek bar, in milliseconds; onStopTrackingTouch seeks the
     * player to this value once the drag ends.
     */
    private int fprogress1;
    private InterstitialAd interstitial;
    String expectedPackagePrefix = "com.cha";
    String expectedPackageMiddle = "arawi.mo";
    String expectedPackageSuffix = "hadarat";
    /**
     * Index into fullsongpath of the current track, set by a row tap, Next and Previous; it starts
     * at 0 although no track is loaded yet, so the first Next plays index 1.
     */
    private int currentSongIndex = 0;
    /**
     * Step for the Forward and Backward buttons, in milliseconds, so 5000 moves five seconds.
     */
    private int seekForwardTime = 5000;
    private int seekBackwardTime = 5000;
    /**
     * Playlist filled once in onCreate; its order is both the order of rows in the list and the
     * order Next and Previous walk.
     */
    ArrayList<Song> fullsongpath = new ArrayList<Song>();
    /**
     * Interstitial shared by the click handlers; it is shown only when already loaded and is then
     * reloaded for the next press.
     */
    InterstitialAd mInterstitialAd;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main3);
        String packageName = getPackageName();

        // The three parts join to "com.daldeto.mohadarat"; any other package name makes onCreate
        // throw before a single view is bound.
        if(packageName.compareTo(expectedPackagePrefix+expectedPackageMiddle+expectedPackageSuffix) != 0) {
            String error= null;
            error.getBytes();	// Deliberately throws a NullPointerException to crash the application
        }

        seekBar1 = (SeekBar)findViewById(R.id.seekBar);
        Play = (ImageButton)findViewById(R.id.play);
        Next = (ImageButton)findViewById(R.id.next);
        Previous = (ImageButton)findViewById(R.id.buck);
        Backward = (ImageButton)findViewById(R.id.backward);
        Forward = (ImageButton)findViewById(R.id.naxtward);
        Tv_time1 = (TextView)findViewById(R.id.time);
        if (mp != null) {
            mp.release();
        }
        // Starts idle with no data source, so Play does nothing useful until a list item, Next or
        // Previous sets a track.
        mp = new MediaPlayer();
        // Look up the AdView as a resource and load a request.
        AdView mAdView = (AdView) findViewById(R.id.ads5);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        mAdView.loadAd(adRequest);
        // Create the interstitial.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.ads7));
        // Starts loading the first interstitial right away, so one may be ready by the first
        // button press.
        requestNewInterstitial();
        // Load the next interstitial once the current one has been closed.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });




        // Toggles pause and resume; the icon shows btn_play while paused and btn_pause while playing.
        Play.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(mp.isPlaying()){
                    if(mp !=null){

                        mp.pause();
                        Play.setImageResource(R.drawable.btn_play);
                    }
                }else {
                    if(mp !=null){
                        mp.start();
                        Play.setImageResource(R.drawable.btn_pause);
                    }
                }



                // Any Play press, whether it pauses or resumes, can show the interstitial;
                // requesting again right after show starts loading the next one, as onAdClosed
                // also does.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    requestNewInterstitial();
                }

            }
        });
        Forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clamps at the end: at 58000 ms of a 60000 ms track, 58000 + 5000 exceeds 60000,
                // so it seeks to 60000 instead of past the end.
                int currentPosition = mp.getCurrentPosition();
                if(currentPosition + seekForwardTime <= mp.getDuration()){
                    mp.seekTo(currentPosition + seekForwardTime);
                }else {
                    mp.seekTo(mp.getDuration());
                }
            }
        });
        Backward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clamps at the start: from 3000 ms, 3000 - 5000 is negative, so it seeks to 0.
                int currentPosition = mp.getCurrentPosition();
                if(currentPosition - seekBackwardTime >= 0){
                    mp.seekTo(currentPosition - seekBackwardTime);
                }else {
                    mp.seekTo(0);
                }

            }
        });
        Next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wraps forward: with the 25 entries added below and index 24, the test 24 < 24
                // fails, so playback goes to index 0; the index is updated only after playSong
                // returns.
                if (currentSongIndex < (fullsongpath.size() - 1)) {
                    playSong(currentSongIndex + 1);
                    currentSongIndex = currentSongIndex + 1;
                } else {
                    // play first song
                    playSong(0);
                    currentSongIndex = 0;
                }

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    requestNewInterstitial();
                }
            }
        });
        Previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wraps backward: from index 0 it plays the last entry, size() - 1, which is 24
                // for the 25 entries added below.
                if (currentSongIndex > 0) {
                    playSong(currentSongIndex - 1);
                    currentSongIndex = currentSongIndex - 1;
                } else {
                    // play last song
                    playSong(fullsongpath.size() - 1);
                    currentSongIndex = fullsongpath.size() - 1;
                }
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    requestNewInterstitial();
                }
            }
        });

        // fullsongpath adding
        fullsongpath.add(new Song("http://ia902500.us.archive.org/10/items/mohammed-metwaly-elsharawy-mp3/sh1_1.mp3","طبيعة الانسان وتعريف الاخلاق"));
        fullsongpath.add(new Song("http://ia902500.us.archive.org/10/items/mohammed-metwaly-elsharawy-mp3/sh1_2.mp3","الاخلاق الغريزة والاخلاق المكتسبة"));
        fullsongpath.add(new Song("http://ia902500.us.archive.org/10/items/mohammed-metwaly-elsharawy-mp3/sh1_3.mp3","الاخلاق بين الوحي واستحسان العقل"));
        fullsongpath.add(new Song("http://ia902500.us.archive.org/10/items/mohammed-metwaly-elsharawy-mp3/sh1_4.mp3","من مميزات الاخلاق"));
        fullsongpath.add(new Song("http://ia902500.us.archive.org/10/items/mohammed-metwaly-elsharawy-mp3/sh1_5.mp3","بين الخلاق التخيلية والاخلاق التحلية"));

        fullsongpath.add(new Song("http://ia902500.us.archive.org/10/items/mohammed-metwaly-elsharawy-mp3/sh2_4.mp3","مهمة الرسول في الحياة"));
        fullsongpath.add(new Song("http://ia902500.us.archive.org/10/items/mohammed-metwaly-elsharawy-mp3/sh2_5.mp3","ايمان الحق"));
        fullsongpath.add(new Song("http://ia902500.us.archive.org/10/items/mohammed-metwaly-elsharawy-mp3/sh2_6.mp3","الايمان ضرورة نفسية واجتماعية"));

        fullsongpath.add(new Song("http://ia902500.us.archive.org/10/items/mohammed-metwaly-elsharawy-mp3/sh1_9.mp3","بين صفات الله وصفات العبد"));

        fullsongpath.add(new Song("http://ia902500.us.archive.org/10/items/mohammed-metwaly-elsharawy-mp3/sh3.mp3","فريضة الحج شعائر ومشاعر"));
        fullsongpath.add(new Song("http://ia902500.us.archive.org/10/items/mohammed-metwaly-elsharawy-mp3/sh3_1.mp3","ميزة الانسان"));
        fullsongpath.add(new Song("http://ia902500.us.archive.org/10/items/mohammed-metwaly-elsharawy-mp3/sh3_2.mp3","الرسالة المحمدية"));
        fullsongpath.add(new Song("http://ia902500.us.archive.org/10/items/mohammed-metwaly-elsharawy-mp3/sh3_3.mp3","العبادات ومجالات العقل"));
        fullsongpath.add(new Song("http://ia902500.us.archive.org/10/items/mohammed-metwaly-elsharawy-mp3/sh3_5.mp3","بناء البيت"));

        fullsongpath.add(new Song("http://ia902500.us.archive.org/10/items/mohammed-metwaly-elsharawy-mp3/sh4_2.mp3","سيادة الانسان والعقل"));
        fullsongpath.add(new Song("http://ia902500.us.archive.org/10/items/mohammed-metwaly-elsharawy-mp3/sh4_3.mp3","وجود الانسان في القران"));
        fullsongpath.add(new Song("http://ia902500.us.archive.org/10/items/mohammed-metwaly-elsharawy-mp3/sh4_4.mp3","بين مهمة الرجل والمراة"));
        fullsongpath.add(new Song("http://ia902500.us.archive.org/10/items/mohammed-metwaly-elsharawy-mp3/sh4_5.mp3","اهمية حفظ المراة لاصلتها"));
        fullsongpath.add(new Song("http://ia902500.us.archive.org/10/items/mohammed-metwaly-elsharawy-mp3/sh4_6.mp3","المراة هدف لاعداء الاسلام"));

        fullsongpath.add(new Song("http://ia902500.us.archive.org/10/items/mohammed-metwaly-elsharawy-mp3/sh5_1.mp3","معنى لا تقربو هده الشجرة"));
        fullsongpath.add(new Song("http://ia902500.us.archive.org/10/items/mohammed-metwaly-elsharawy-mp3/sh5_4.mp3","مخالفة المنهج"));
        fullsongpath.add(new Song("http://ia902500.us.archive.org/10/items/mohammed-metwaly-elsharawy-mp3/sh5_5.mp3","منهج الشيطان في الاغواء"));

        fullsongpath.add(new Song("http://ia902500.us.archive.org/10/items/mohammed-metwaly-elsharawy-mp3/sh6_9.mp3","بين تقدير الله والحكمة"));

        fullsongpath.add(new Song("http://ia902500.us.archive.org/10/items/mohammed-metwaly-elsharawy-mp3/sh7_3.mp3","القران لايخلق على كترة الرد"));

        fullsongpath.add(new Song("http://ia902500.us.archive.org/10/items/mohammed-metwaly-elsharawy-mp3/sh8_1.mp3","مسؤولية المسلمين"));

        // The adapter reads fullsongpath on demand, so the entries above are in place before the
        // list draws; row n always shows entry n.
        ListView ls = (ListView) findViewById(R.id.listView);
        ls.setAdapter(new SongAdapter());

        ls.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Unlike playSong, this releases the old player and builds a new one, so its source
                // comes from the tapped row.
                try{
                    mp.release();
                    mp = new MediaPlayer();
                    // The tapped row position is used directly as a fullsongpath index, because
                    // the adapter maps row n to entry n.
                    mp.setDataSource(fullsongpath.get(position).Path);
                    // prepare is synchronous, so the UI thread waits until the remote file is
                    // ready to play; any failure from here on lands in the catch below, leaving
                    // the new player unstarted and currentSongIndex unchanged.
                    mp.prepare();
                    mp.start();
                    Play.setImageResource(R.drawable.btn_pause);
                    currentSongIndex = position;
                    // The seek bar range is the track length in milliseconds, the same unit as the
                    // positions SeekBarThread posts.
                    seekBar1.setMax(mp.getDuration());
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                        requestNewInterstitial();
                    }
                }catch(Exception ex){
                    ex.printStackTrace();
                }


            }
        });

        seekBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires for user drags and for the once-a-second updates from SeekBarThread, so the
                // label tracks playback too.
                fprogress1 = progress;
                update(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only when the drag ends, to the last progress seen, so the intermediate
                // values of a drag do not each cause a seek.
                mp.seekTo(fprogress1);
            }
        });
        // Started once per onCreate; it loops until this activity is destroyed.
        new SeekBarThread().start();
    }


    /**
     * Formats milliseconds as [h:]m:ss into Tv_time1; for example 3725000 gives hours 1, minutes 2
     * and seconds 5, shown as 1:2:05, because only seconds are zero-padded and hours appear only
     * when above zero.
     */
    public void update(int milliseconds) {
        // convert total duration into time
        int hours = milliseconds / (1000 * 60 * 60);
        int minutes = milliseconds % (1000 * 60 * 60) / (1000 * 60);
        int seconds = (milliseconds % (1000 * 60 * 60)) % (1000 * 60) / 1000;

        // Add hours if there
        String finalTimerString = "";
        String secondsString = "";

        if (hours > 0) {
            finalTimerString = hours + ":";
        }

        // Prepending 0 to seconds if it is one digit
        if (seconds < 10) {
            secondsString = "0" + seconds;
        } else {
            secondsString = "" + seconds;
        }
        finalTimerString = finalTimerString + minutes + ":" + secondsString;
        Tv_time1.setText(finalTimerString);

    }

    /**
     * Each call starts an independent timer that ticks every 1000 ms and writes through update,
     * alongside the writes made by the seek bar listener.
     */
    public void timeControl(View v) {
        // Progress is in milliseconds: count down from the seek position, showing the time left.
        new CountDownTimer(seekBar1.getProgress(), 1000) {
            public void onTick(long millisUntilFinished) {
                update((int) millisUntilFinished);
            }

            public void onFinish() {
            }
        }.start();
    }

    /**
     * Reuses the existing player: reset returns it to idle so that a new source can be set, then
     * it blocks in prepare, starts, resizes the seek bar and shows the pause icon. It never
     * changes currentSongIndex; callers set that after it returns, even when one of the caught
     * exceptions stopped the load.
     */
    public void playSong(int songIndex) {
        try {
            mp.reset();
            mp.setDataSource(fullsongpath.get(songIndex).Path);
            mp.prepare();
            mp.start();
            seekBar1.setMax(mp.getDuration());
            Play.setImageResource(R.drawable.btn_pause);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    // Moves the seek bar to the playback position once per second
    class SeekBarThread extends Thread {

        @Override
        public void run() {
            // The loop ends once the activity is destroyed; the shown code never sets mp back to
            // null, so the first test only matters before onCreate runs.
            while (mp != null && !isDestroyed()) {
                try {
                    Thread.sleep(1000);
                } catch (Exception e) {
                }
                // Progress is set through post because views may be changed only on the UI thread;
                // setProgress also fires onProgressChanged, which refreshes the time label.
                seekBar1.post(new Runnable() {
                    @Override
                    public void run() {

                        seekBar1.setProgress(mp.getCurrentPosition());
                    }
                });
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // Pauses rather than releases; the static player keeps its data until the next onCreate
        // releases it.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if (mp.isPlaying()){
                if (mp != null){
                    mp.pause();
                }
            }
            // finish ends the activity, which also ends the SeekBarThread loop through
            // isDestroyed; the key event is still passed on to the superclass below.
            finish();
        }



        return super.onKeyDown(keyCode,event);

    }
    /**
     * Builds each row by inflating R.layout.row fresh and setting its text to the song title;
     * convertView is not reused, and the item id is the position.
     */
    private class SongAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return fullsongpath.size();
        }

        @Override
        public String getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View myView = getLayoutInflater().inflate(R.layout.row, null);
            Song s = fullsongpath.get(position);
            TextView textView = myView.findViewById(R.id.textView);
            textView.setText(s.Titles);
            return myView;
        }
    }


    /**
     * Builds a fresh request on each call; it is called at startup, after each show and from
     * onAdClosed.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_DEVICE_HASH")
                .build();
        mInterstitialAd.loadAd(adRequest);

    }

}
