/*
 * Drives SoundboardActivity under Robolectric. Each test starts from an activity built through
 * every start-up step with fake media info, then taps buttons, checks boxes or drags sliders and
 * inspects the resulting MediaPlayers and alarm threads. Private fields of the activity and its
 * threads are read by reflection through field(), sound() gives the data source a raw resource
 * should play, and drag() feeds a slider its touch events.
 */
package com.syleto.startrek;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.CheckBox;

import com.google.ads.AdView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SoundboardActivityTest
{
    private ActivityController<SoundboardActivity> controller;
    private SoundboardActivity activity;
    
    @Before
    public void startScreen()
    {
        // The host's part: Robolectric knows no media unless it is told about it
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // setup runs create, start and resume and makes the window visible, which the isShown
        // check below needs.
        controller = Robolectric.buildActivity(SoundboardActivity.class).setup();
        activity = controller.get();
    }
    
    @Test
    public void screenShowsEveryViewItLooksUp()
    {
        int[] ids = {R.id.accessDenied, R.id.accessGranted, R.id.communicator, R.id.death, R.id.phaser,
            R.id.restateQuestion, R.id.scan, R.id.toAllHands, R.id.warp, R.id.redAlert, R.id.redAlertEngineer,
            R.id.transporter1, R.id.transporter2, R.id.ad};
        for(int id : ids)
            assertTrue(activity.getResources().getResourceEntryName(id), activity.findViewById(id).isShown());
    }
    
    @Test
    public void adViewIsGivenTheRequestWithItsKeywords()
    {
        AdView ad = activity.findViewById(R.id.ad);
        // One list entry: the whole keyword string is expected as a single keyword, spaces
        // included.
        assertEquals(Arrays.asList("startrek star trek star wars scifi soundboard dungeons and dragons d&d dungeons&dragons"),
            ad.getRequest().getKeywords());
    }
    
    @Test
    public void soundButtonPlaysItsOwnSoundAndASecondTapRestartsIt()
    {
        int[][] buttons = {{R.id.accessDenied, R.raw.access_denied}, {R.id.accessGranted, R.raw.access_granted},
            {R.id.communicator, R.raw.communicator}, {R.id.death, R.raw.death}, {R.id.phaser, R.raw.phaser},
            {R.id.restateQuestion, R.raw.restate_question}, {R.id.scan, R.raw.scan},
            {R.id.toAllHands, R.raw.to_all_hands}, {R.id.warp, R.raw.warp}};
        for(int[] button : buttons)
        {
            activity.findViewById(button[0]).performClick();
            MediaPlayer player = activity.getAssosiatedMediaPlayer(button[0]);
            assertTrue(player.isPlaying());
            assertEquals(sound(button[1]), shadowOf(player).getDataSource());
        }
        
        // All nine players started at the same clock time, so advancing the main looper clock 300
        // ms puts warp at 300, still within its 1000 ms duration.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        MediaPlayer warp = activity.getAssosiatedMediaPlayer(R.id.warp);
        assertEquals(300, warp.getCurrentPosition());
        activity.findViewById(R.id.warp).performClick();
        shadowOf(Looper.getMainLooper()).idle();    // the player's seek completes
        assertTrue(warp.isPlaying());
        // A second tap restarts the sound from 0 instead of pausing or stopping it.
        assertEquals(0, warp.getCurrentPosition());
    }
    
    @Test
    public void eachAlarmLoopsOnItsOwnThreadUntilUnchecked() throws Exception
    {
        CheckBox[] boxes = {activity.findViewById(R.id.redAlert), activity.findViewById(R.id.redAlertEngineer)};
        String[] threads = {"mRedalert", "mRedalertEngineering"};
        int[] sounds = {R.raw.red_alert, R.raw.red_alert_engineering};
        for(int i = 0; i < boxes.length; i++)
        {
            boxes[i].setChecked(true);
            Thread alarm = (Thread)field(activity, threads[i]);
            // field() looks only at fields declared on the exact runtime class, so the alarm
            // thread's own class must declare mp.
            MediaPlayer player = (MediaPlayer)field(alarm, "mp");
            assertEquals(sound(sounds[i]), shadowOf(player).getDataSource());
            // The alarm starts its player on its own thread, so this polls up to 100 times at 10
            // ms before asserting.
            for(int wait = 0; wait < 100 && !player.isPlaying(); wait++)
                Thread.sleep(10);
            assertTrue(player.isPlaying());
        }
        assertNotEquals(field(activity, threads[0]), field(activity, threads[1]));
        
        for(int i = 0; i < boxes.length; i++)
            boxes[i].setChecked(false);
        for(String name : threads)
        {
            Thread alarm = (Thread)field(activity, name);
            // Waits at most 3 s for the loop to end once its box is unchecked.
            alarm.join(3000);
            assertFalse(alarm.isAlive());
        }
    }
    
    @Test
    public void draggingOneSliderMovesBothAndTheReleaseChoosesTheTransporterSound() throws Exception
    {
        VerticalSeekBar slider = activity.findViewById(R.id.transporter1);
        VerticalSeekBar slider2 = activity.findViewById(R.id.transporter2);
        MediaPlayer dematerialise = (MediaPlayer)field(activity, "mDematerialise");
        MediaPlayer rematerialise = (MediaPlayer)field(activity, "mRematerialise");
        
        // The down sets nothing; the move to 25% from the top gives max minus a quarter, which is
        // 75 for the max of 100 these checks assume, and the other slider follows.
        drag(slider, 0.75f, 0.25f);
        assertEquals(75, slider.getProgress());
        assertEquals(75, slider2.getProgress());
        assertTrue(dematerialise.isPlaying());
        assertFalse(rematerialise.isPlaying());
        
        // The move lands on 75 again, so no progress change is reported; the release alone must
        // switch to rematerialise and stop dematerialise.
        drag(slider2, 0.25f, 0.25f);
        assertEquals(75, slider.getProgress());
        assertTrue(rematerialise.isPlaying());
        assertFalse(dematerialise.isPlaying());
    }
    
    @Test
    public void stopReleasesEveryPlayerAndEndsTheAlarmsAndStartMakesThemAgain() throws Exception
    {
        ((CheckBox)activity.findViewById(R.id.redAlert)).setChecked(true);
        Thread alarm = (Thread)field(activity, "mRedalert");
        
        // After onPause and onStop, every field of exact type MediaPlayer on the activity must be
        // null and the alarm thread must end.
        controller.pause().stop();
        for(Field f : SoundboardActivity.class.getDeclaredFields())
            if(f.getType() == MediaPlayer.class)
                assertNull(f.getName(), field(activity, f.getName()));
        alarm.join(3000);
        assertFalse(alarm.isAlive());
        
        // onRestart, onStart and onResume must make the players again, so a tap plays once more.
        controller.restart().resume();
        activity.findViewById(R.id.phaser).performClick();
        assertTrue(activity.getAssosiatedMediaPlayer(R.id.phaser).isPlaying());
    }
    
    /** Down, move and up on a slider, at fractions of its height from the top */
    private static void drag(VerticalSeekBar slider, float from, float to)
    {
        int height = slider.getHeight();
        long time = SystemClock.uptimeMillis();
        // All three events share one time and x 0; y is the given fraction of the slider's height,
        // which is the track length that VerticalSeekBar maps to progress.
        slider.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 0, from * height, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 0, to * height, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 0, to * height, 0));
    }
    
    /** What Robolectric's MediaPlayer.create plays for a raw resource */
    private DataSource sound(int rawId)
    {
        // A raw resource plays from an android.resource URI built from the package name and the
        // numeric resource id.
        return DataSource.toDataSource("android.resource://" + activity.getPackageName() + "/" + rawId);
    }
    
    private static Object field(Object owner, String name) throws Exception
    {
        Field field = owner.getClass().getDeclaredField(name);
        // Needed because the fields read here are private.
        field.setAccessible(true);
        return field.get(owner);
    }
}
