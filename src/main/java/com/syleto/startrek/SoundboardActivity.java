/*
 * Runs a soundboard screen. Nine views each replay a short clip, two check boxes each start or end
 * a thread that repeats an alarm clip, and two vertical sliders kept in step play one transporter
 * clip when released higher than before and another otherwise. The eleven clip players exist only
 * from onStart to onStop: onStart creates them, and onStop stops, releases and nulls them.
 * onCreate only wires listeners, which read the player fields when an event arrives. Clicks go
 * through getAssosiatedMediaPlayer to play, which rewinds a playing clip before starting it, while
 * each alarm thread owns a separate player that onStop ends by interrupting the thread.
 */
package com.syleto.startrek;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class SoundboardActivity extends Activity implements View.OnClickListener
{
    /**
     * One player per clip, created in onStart and released and set to null in onStop, so they are
     * null while the activity is stopped.
     */
    private MediaPlayer mAccessDenied;
    private MediaPlayer mAccessGranted;
    private MediaPlayer mCommunicator;
    private MediaPlayer mDeath;
    private MediaPlayer mPhaser;
    private MediaPlayer mRestateQuestion;
    private MediaPlayer mScan;
    private MediaPlayer mToAllHands;
    private MediaPlayer mWarp;
    private MediaPlayer mDematerialise;
    private MediaPlayer mRematerialise;
    
    /**
     * Alarm loops, one per check box; each thread owns its own player, separate from the fields
     * above.
     */
    private RedAlertThread mRedalert;
    private RedAlertThread mRedalertEngineering;
    
    /**
     * Progress of the last released transporter slider, shared by both sliders; it starts at 0 and
     * is not reset in onStop.
     */
    private int seekBarPosition = 0;
    
    /**
     * Repeats one clip on its own thread, calling start() on its player every delay milliseconds
     * until interrupt() is called.
     */
    public class RedAlertThread extends Thread
    {
    	/**
    	 * Pause between start() calls in milliseconds; the check boxes pass 1500 and 1700.
    	 */
    	private long delay = 0;
    	/**
    	 * Checked before each start(), so a stop request that arrives while the thread is not
    	 * sleeping still ends the loop at the next pass.
    	 */
    	private boolean interrupted = false;
    	private MediaPlayer mp;
    	
    	public RedAlertThread(int soundId, long delay)
    	{
    		// MediaPlayer.create returns a prepared player, so run() can call start() directly;
    		// this runs on the thread that builds the object, before start().
    		this.mp = MediaPlayer.create(SoundboardActivity.this, soundId);
    		this.delay = delay;
    	}
    	
    	/**
    	 * Sets the stop flag and wakes the thread from its sleep. The thread then stops and
    	 * releases its own player, so no other thread ever uses it.
    	 */
    	@Override
    	public void interrupt()
    	{
    		interrupted = true;
    		super.interrupt();
    	}
    	
    	@Override
    	public void run()
    	{
    		try
    		{
    			// Example with delay 1500: start() at 0 ms, sleep, start() again near 1500 ms, and
    			// so on until the flag is seen or sleep throws.
    			while(interrupted == false)
    			{
    				mp.start();
    				sleep(delay);
    			}
    		}
    		catch(InterruptedException e)
    		{
    			// Woken by interrupt(); the player is stopped and released below
    		}
    		catch(Exception e)
    		{
    			return;
    		}
    		
    		// Reached when the loop saw the flag or interrupt() woke the thread.
    		try
    		{
	    		if(mp.isPlaying())
	    			mp.pause();
				mp.release();			
    		}
    		catch(IllegalStateException e)
    		{
    			// The player is in a state where it can be neither asked nor paused
    		}
    	}
    }
    
    @Override
    protected void onStart()
    {
    	super.onStart();
    	
    	// Rebuilt on every start because onStop releases and nulls them; each R.raw id selects one
    	// clip.
    	mAccessDenied = MediaPlayer.create(this, R.raw.access_denied);
		mAccessGranted = MediaPlayer.create(this, R.raw.access_granted);
		mCommunicator = MediaPlayer.create(this, R.raw.communicator);
		mDeath = MediaPlayer.create(this, R.raw.death);
		mPhaser = MediaPlayer.create(this, R.raw.phaser);
		mRestateQuestion = MediaPlayer.create(this, R.raw.restate_question);
		mScan = MediaPlayer.create(this, R.raw.scan);
		mToAllHands = MediaPlayer.create(this, R.raw.to_all_hands);
		mWarp = MediaPlayer.create(this, R.raw.warp);
		mDematerialise = MediaPlayer.create(this, R.raw.dematerialise);
		mRematerialise = MediaPlayer.create(this, R.raw.rematerialise);
    }
    
    /**
     * Stops and frees every clip player and asks both alarm loops to end, so no clip keeps playing
     * once the screen is stopped.
     */
    @Override
    protected void onStop()
    {
    	super.onStop();
    	
    	// Each player is stopped only if playing, then released and nulled, so a later stop() call
    	// or a second onStop skips it until onStart builds it again.
    	if(mAccessDenied != null)
    	{
    		if(mAccessDenied.isPlaying())
    			mAccessDenied.stop();
    		mAccessDenied.release();
    		mAccessDenied = null;
    	}
    	if(mAccessGranted != null)
    	{
    		if(mAccessGranted.isPlaying())
    			mAccessGranted.stop();
    		mAccessGranted.release();
    		mAccessGranted = null;
    	}
    	if(mCommunicator != null)
    	{
    		if(mCommunicator.isPlaying())
    			mCommunicator.stop();
    		mCommunicator.release();
    		mCommunicator = null;
    	}
    	if(mDeath != null)
    	{
    		if(mDeath.isPlaying())
    			mDeath.stop();
    		mDeath.release();
    		mDeath = null;
    	}
    	if(mPhaser != null)
    	{
    		if(mPhaser.isPlaying())
    			mPhaser.stop();
    		mPhaser.release();
    		mPhaser = null;
    	}
    	if(mRestateQuestion != null)
    	{
    		if(mRestateQuestion.isPlaying())
    			mRestateQuestion.stop();
    		mRestateQuestion.release();
    		mRestateQuestion = null;
    	}
    	if(mScan != null)
    	{
    		if(mScan.isPlaying())
    			mScan.stop();
    		mScan.release();
    		mScan = null;
    	}
    	if(mToAllHands != null)
    	{
    		if(mToAllHands.isPlaying())
    			mToAllHands.stop();
    		mToAllHands.release();
    		mToAllHands = null;
    	}
    	if(mWarp != null)
    	{
    		if(mWarp.isPlaying())
    			mWarp.stop();
    		mWarp.release();
    		mWarp = null;
    	}
    	if(mDematerialise != null)
    	{
    		if(mDematerialise.isPlaying())
    			mDematerialise.stop();
    		mDematerialise.release();
    		mDematerialise = null;
    	}
    	if(mRematerialise != null)
    	{
    		if(mRematerialise.isPlaying())
    			mRematerialise.stop();
    		mRematerialise.release();
    		mRematerialise = null;
    	}
    	
    	// Any running alarm loop is ended too; interrupt() wakes it and it releases its own player.
    	if(mRedalert != null)
    		if(mRedalert.isAlive())
    			mRedalert.interrupt();
    	if(mRedalertEngineering != null)
    		if(mRedalertEngineering.isAlive())
    			mRedalertEngineering.interrupt();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        /* Create the ad */
        AdView mAdView = (AdView)this.findViewById(R.id.ad);
        // The request carries one keyword string, and the AdView with id ad loads it.
        AdRequest adRequest = new AdRequest();
        adRequest.addKeyword("startrek star trek star wars scifi soundboard dungeons and dragons d&d dungeons&dragons");
        mAdView.loadAd(adRequest);
        
        /* Set the click listeners */
        findViewById(R.id.accessDenied).setOnClickListener(this);
        findViewById(R.id.accessGranted).setOnClickListener(this);
        findViewById(R.id.communicator).setOnClickListener(this);
        findViewById(R.id.death).setOnClickListener(this);
        findViewById(R.id.phaser).setOnClickListener(this);
        findViewById(R.id.restateQuestion).setOnClickListener(this);
        findViewById(R.id.scan).setOnClickListener(this);
        findViewById(R.id.toAllHands).setOnClickListener(this);
        findViewById(R.id.warp).setOnClickListener(this);
        
        // Checking starts a fresh alarm thread after interrupting any live one, so at most one
        // loop per box runs; unchecking interrupts the current thread, which then releases its
        // player.
        final CheckBox redalert = ((CheckBox)findViewById(R.id.redAlert));
        redalert.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked)
				{
					if(mRedalert != null)
						if(mRedalert.isAlive())
							mRedalert.interrupt();
					// A new thread and player are needed each time, since a Thread can be started
					// only once and the old player is released by its own thread.
					mRedalert = new RedAlertThread(R.raw.red_alert, 1500);
					mRedalert.start();					
				}
				else
					mRedalert.interrupt();
			}
		});
        
        final CheckBox redalertengineering = ((CheckBox)findViewById(R.id.redAlertEngineer));
        redalertengineering.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked)
				{
					if(mRedalertEngineering != null)
						if(mRedalertEngineering.isAlive())
							mRedalertEngineering.interrupt();
					// Same pattern as the red alert box, with its own clip and a 1700 ms pause.
					mRedalertEngineering = new RedAlertThread(R.raw.red_alert_engineering, 1700);
					mRedalertEngineering.start();					
				}
				else
					mRedalertEngineering.interrupt();
			}
		});
        
        // The two sliders mirror each other: a change on one is copied to the other with
        // setProgress, and releasing either one passes its progress to onSeekBarUp.
        final VerticalSeekBar slider = (VerticalSeekBar)findViewById(R.id.transporter1);
        final VerticalSeekBar slider2 = (VerticalSeekBar)findViewById(R.id.transporter2);
        
        slider.setOnSeekBarChangeListener(new VerticalSeekBar.OnSeekBarChangeListener() {
        	@Override
        	public void onStopTrackingTouch(VerticalSeekBar seekBar) 
        	{
				onSeekBarUp(seekBar.getProgress());
        	}
        	
        	@Override
        	public void onStartTrackingTouch(VerticalSeekBar seekBar) {}
        	
        	@Override
        	public void onProgressChanged(VerticalSeekBar seekBar, int progress, boolean fromUser) 
        	{
        		slider2.setProgress(progress);
        	}
        });
        
        slider2.setOnSeekBarChangeListener(new VerticalSeekBar.OnSeekBarChangeListener() {
        	@Override
        	public void onStopTrackingTouch(VerticalSeekBar seekBar) 
        	{
				onSeekBarUp(seekBar.getProgress());
        	}
        	
        	@Override
        	public void onStartTrackingTouch(VerticalSeekBar seekBar) {}
        	
        	@Override
        	public void onProgressChanged(VerticalSeekBar seekBar, int progress, boolean fromUser) 
        	{
        		slider.setProgress(progress);
        	}
        });
    }
    
    @Override
	public void onClick(View view) 
	{
		// Looks up the player for the clicked view's id and replays that clip from its start.
		play(getAssosiatedMediaPlayer(view.getId()));
	}
    
    /**
     * Rewinds this media player if it is playing and then starts it
     * @param mp This player will be started
     */
    public void play(MediaPlayer mp)
    {
    	// Rewinding first makes a repeat tap restart the clip at 0 instead of leaving it to run
    	// on.
    	stop(mp);
        mp.start();
    }
    
    /**
     * Stops this media player
     * @param mp This player will be stopped
     */
    public void stop(MediaPlayer mp)
    {
    	if(mp != null)
	        if(mp.isPlaying())
	        {
	        	// pause() plus seekTo(0) rewinds while keeping the player prepared, unlike
	        	// MediaPlayer.stop(), after which start() needs a new prepare().
	        	mp.pause();
	        	mp.seekTo(0);
	        }
    }
    
    /**
     * Gets a media player for a specific element
     * @param viewId The ID of the element to get a MediaPlayer for
     * @return The associated MediaPlayer or null in error
     */
    public MediaPlayer getAssosiatedMediaPlayer(int viewId)
    {
    	// Ids other than these nine give null; the transporter players are never returned here,
    	// since only onSeekBarUp plays them.
    	MediaPlayer result = null;
    	
    	if(viewId == R.id.accessDenied)
    		result = mAccessDenied;
		else if(viewId == R.id.accessGranted)
    		result = mAccessGranted;
    	else if(viewId == R.id.communicator)
    		result = mCommunicator;
    	else if(viewId == R.id.death)
    		result = mDeath;
    	else if(viewId == R.id.phaser)
    		result = mPhaser;
    	else if(viewId == R.id.restateQuestion)
    		result = mRestateQuestion;
    	else if(viewId == R.id.scan)
    		result = mScan;
    	else if(viewId == R.id.toAllHands)
    		result = mToAllHands;
    	else if(viewId == R.id.warp)
    		result = mWarp;
    	
    	return result;
    }
    
    /**
     * A vertical seekbar has had the touch stopped and the following value
     * should now be interpreted
     * @param progress Progress value of the seekbar
     */
    public void onSeekBarUp(int progress)
    { 
		// A release higher than the last one plays dematerialise, and anything else, including an
		// equal value, plays rematerialise. Example: with position 0, releasing at 40 gives 40 >
		// 0, so dematerialise plays and the position becomes 40; releasing at 40 again plays
		// rematerialise. The other clip is stopped first so the two never overlap.
		if(progress > seekBarPosition)
		{
			stop(mRematerialise);
			play(mDematerialise);
		}
		else
		{
			stop(mDematerialise);
			play(mRematerialise);
		}
		
		// Stored for the next release from either slider, since both share this field.
		seekBarPosition = progress;
    }
}
