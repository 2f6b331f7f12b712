/*
 * Background task that reads four bundled text assets into string fields of the gift details
 * activity. It then posts ScoreGiftTextUpdater to the UI thread to show them. Any IOException
 * stops the load, skips the screen update and is only printed.
 */
package com.lorsano.activity;

import java.io.IOException;
import java.io.InputStream;

class ScoreGiftAssetLoader implements Runnable {

    final ScoreGiftDetails activity;

    ScoreGiftAssetLoader(ScoreGiftDetails activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            InputStream processStream = activity.getAssets().open("duihuanliucheng.txt");
            // available() is taken as the asset's full size and a single read fills the buffer,
            // which is then decoded as UTF-8.
            int processSize = processStream.available();
            byte[] processBuffer = new byte[processSize];
            processStream.read(processBuffer);
            processStream.close();
            activity.processText = new String(processBuffer, "UTF-8");

            // Each later asset repeats the same open, size, read, close and decode steps into its
            // own field.
            InputStream noticeStream = activity.getAssets().open("zhuyishixiang.txt");
            int noticeSize = noticeStream.available();
            byte[] noticeBuffer = new byte[noticeSize];
            noticeStream.read(noticeBuffer);
            noticeStream.close();
            activity.noticeText = new String(noticeBuffer, "UTF-8");

            InputStream explanationStream = activity.getAssets().open("zhongyaoshuoming.txt");
            int explanationSize = explanationStream.available();
            byte[] explanationBuffer = new byte[explanationSize];
            explanationStream.read(explanationBuffer);
            explanationStream.close();
            activity.explanationText = new String(explanationBuffer, "UTF-8");

            InputStream exchangeNoteStream = activity.getAssets().open("score_gift_dh.txt");
            int exchangeNoteSize = exchangeNoteStream.available();
            byte[] exchangeNoteBuffer = new byte[exchangeNoteSize];
            exchangeNoteStream.read(exchangeNoteBuffer);
            exchangeNoteStream.close();
            activity.exchangeNoteText = new String(exchangeNoteBuffer, "UTF-8");

            // Views may only be changed on the UI thread, so the setText calls go through
            // runOnUiThread once all four strings are ready.
            activity.runOnUiThread(new ScoreGiftTextUpdater(this));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
