/*
 * Shows a layout of nine image cells, each with a label, and runs a timed stepping animation on a
 * worker thread. startLuck starts a thread whose run loop advances tick, posts one of eight step
 * runnables per tick to a Handler, and then sleeps for a delay. That delay first shrinks and then
 * grows, so the steps speed up and then slow down. After each sleep, extendRun uses slotCount to
 * decide whether another step is due. When none is, the loop posts a stop runnable and clears the
 * thread so startLuck can run again.
 */
package com.lorsano.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsano.R;

public class LuckyView extends LinearLayout implements Runnable {

    LinearLayout containerBg;
    private ImageView cellImage1,cellImage2,cellImage3,cellImage4,cellImage5,cellImage6,cellImage7,cellImage8,cellImage9;
    private TextView label1,label2,label3,label4,label5,label6,label7,label8,label9;
    private Thread luckThread;
    /**
     * Built with the no-argument constructor, it binds to the Looper of the thread that constructs
     * the view, so the step and stop runnables run there and not on luckThread.
     */
    private Handler handler = new Handler();
    private Runnable runnable;
    private int tick;
    private boolean running = false;
    private int slotCount;//转动圈数
    private int cell1Res;//转动1位图id
    private int cell2Res;//转动2位图id
    private int cell3Res;//转动3位图id
    private int cell4Res;//转动4位图id
    private int cell5Res;//转动5位图id
    private int cell6Res;//转动6位图id
    private int cell7Res;//转动7位图id
    private int cell8Res;//转动8位图id
    private int cell9Res;//转动9位图id
    Context context;
    /**
     * Milliseconds to sleep after each step; run() changes it on every tick and sets it back to
     * 300 when the loop ends.
     */
    private long delay = 300;
    LuckListener listener;

    public interface LuckListener {
        public void onLuckStop();

        public void onLuckStart();
    }

    public LuckyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.luckTwoViewattrs);
        // Reads the first attribute of luckTwoViewattrs, defaulting to 0. Only this constructor
        // reads it, so views built with the other two keep slotCount at 0 unless setSlotCount is
        // called.
        slotCount = a.getInteger(0, 0);
        a.recycle();
        initViews();
    }

    @SuppressLint("NewApi")
    public LuckyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    public LuckyView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    public void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.item2, this);
        runnable = this;
        containerBg = (LinearLayout) view.findViewById(R.id.ll_container_bg);
        cellImage1 = (ImageView) view.findViewById(R.id.tv1);
        label1 = (TextView) view.findViewById(R.id.tv11);
        cellImage2 = (ImageView) view.findViewById(R.id.tv2);
        label2 = (TextView) view.findViewById(R.id.tv22);
        cellImage3 = (ImageView) view.findViewById(R.id.tv3);
        label3 = (TextView) view.findViewById(R.id.tv33);
        cellImage4 = (ImageView) view.findViewById(R.id.tv4);
        label4 = (TextView) view.findViewById(R.id.tv44);
        cellImage5 = (ImageView) view.findViewById(R.id.tv5);
        label5 = (TextView) view.findViewById(R.id.tv55);
        cellImage6 = (ImageView) view.findViewById(R.id.tv6);
        label6 = (TextView) view.findViewById(R.id.tv66);
        cellImage7 = (ImageView) view.findViewById(R.id.tv7);
        label7 = (TextView) view.findViewById(R.id.tv77);
        cellImage8 = (ImageView) view.findViewById(R.id.tv8);
        label8 = (TextView) view.findViewById(R.id.tv88);
        cellImage9 = (ImageView) view.findViewById(R.id.tv9);
        label9 = (TextView) view.findViewById(R.id.tv99);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            containerBg.setBackground(new BitmapDrawable(context.getResources(), bgBitmap));
        } else {
            containerBg.setBackgroundDrawable(new BitmapDrawable(context.getResources(), bgBitmap));

        }

        // The cellNRes fields still hold 0 here, and setBackgroundResource(0) removes a
        // background. So every cell has no background until setLuckRes is called with real ids.
        setLuckRes(cell1Res, cell2Res, cell3Res, cell4Res, cell5Res, cell6Res, cell7Res, cell8Res, cell9Res);
        // Alpha 0 makes every label background fully transparent at start; this needs each label
        // to have a background in the layout.
        setLabelAlphas(0, 0, 0, 0, 0, 0, 0, 0, 0);
        cellImage5.setOnClickListener(new LuckCenterClickListener(this));
    }

    Bitmap bgBitmap, altBitmap;

    public void startLuck() {
        // The null check lets only one worker run at a time; run() sets luckThread back to null
        // when it finishes, which allows a new start.
        if (luckThread == null) {
            running = true;
            luckThread = new Thread(runnable);
            luckThread.start();
        }
    }

    @Override
    public void run() {
        while (running) {
            this.tick++;

            // tick is incremented before this switch, so a fresh run posts step 1 first, then
            // steps 2 through 7, then step 0, and repeats.
            switch (tick % 8) {
                case 0:
                    handler.post(new LuckStep0Runnable(this));
                    break;
                case 1:
                    handler.post(new LuckStep1Runnable(this));
                    break;
                case 2:
                    handler.post(new LuckStep2Runnable(this));
                    break;
                case 3:
                    handler.post(new LuckStep3Runnable(this));
                    break;
                case 4:
                    handler.post(new LuckStep4Runnable(this));
                    break;
                case 5:
                    handler.post(new LuckStep5Runnable(this));
                    break;
                case 6:
                    handler.post(new LuckStep6Runnable(this));
                    break;
                case 7:

                    handler.post(new LuckStep7Runnable(this));
                    break;
                default:
                    break;
            }
            try {
                // postInvalidate is the invalidate call that may be made from this worker thread.
                postInvalidate();
                Thread.sleep(this.delay);
                // Worked schedule from delay 300: ticks 1 to 14 each lower it by 20, reaching 20
                // after tick 14. From tick 15 the else branch always holds and adds 6 per tick, so
                // step 15 sleeps 20 ms, step 16 sleeps 26 ms, and so on.
                if (this.tick < 15) {
                    this.delay -= 20;
                } else if (this.tick >= 10) {
                    this.delay += 6;
                }
                // With slotCount 0, running turns false after tick 64, so a run makes 64 steps,
                // exactly eight passes through the eight step runnables. Each unit of slotCount
                // adds one step, and because the field is read on every pass, setSlotCount takes
                // effect mid-run.
                extendRun(slotCount);
                if (!running) {
                    handler.post(new LuckStopRunnable(this));
                    // Clearing luckThread and tick before the loop exits lets the next startLuck
                    // begin a new thread from step 1.
                    luckThread.interrupt();
                    luckThread = null;
                    tick = 0;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        delay = 300;
    }

    final void setLabelAlphas(int a1, int a2, int a3,
                              int a4, int a5, int a6,
                              int a7, int a8, int a9) {
        // mutate() gives each label its own drawable state, so changing its alpha leaves other
        // views that share the same background resource untouched.
        label1.getBackground().mutate().setAlpha(a1);
        label2.getBackground().mutate().setAlpha(a2);
        label3.getBackground().mutate().setAlpha(a3);
        label4.getBackground().mutate().setAlpha(a4);
        label5.getBackground().mutate().setAlpha(a5);
        label6.getBackground().mutate().setAlpha(a6);
        label7.getBackground().mutate().setAlpha(a7);
        label8.getBackground().mutate().setAlpha(a8);
        label9.getBackground().mutate().setAlpha(a9);
    }

    /**
     * 设置中奖结果后的 图标
     */
    public void setLuckRes(int cellPic1, int cellPic2, int cellPic3, int cellPic4, int cellPic5, int cellPic6, int cellPic7, int cellPic8, int cellPic9) {
        this.cell1Res = cellPic1;
        this.cell2Res = cellPic2;
        this.cell3Res = cellPic3;
        this.cell4Res = cellPic4;
        this.cell5Res = cellPic5;
        this.cell6Res = cellPic6;
        this.cell7Res = cellPic7;
        this.cell8Res = cellPic8;
        this.cell9Res = cellPic9;
        cellImage1.setBackgroundResource(cell1Res);
        cellImage2.setBackgroundResource(cell2Res);
        cellImage3.setBackgroundResource(cell3Res);
        cellImage4.setBackgroundResource(cell4Res);
        cellImage5.setBackgroundResource(cell5Res);
        cellImage6.setBackgroundResource(cell6Res);
        cellImage7.setBackgroundResource(cell7Res);
        cellImage8.setBackgroundResource(cell8Res);
        cellImage9.setBackgroundResource(cell9Res);
    }

    /**
     * Returns the total step count slotCount2 + 64 and sets running to whether tick is still below
     * it.
     */
    public int extendRun(int slotCount2){
        this.running = tick < slotCount2+64;
        return slotCount2+64;
    }

    public int setSlotCount(int slotCount2) {
        this.slotCount = slotCount2;
        return slotCount;
    }

    public void setOnLuckListener (LuckListener listener) {
        this.listener = listener;
    }

}
