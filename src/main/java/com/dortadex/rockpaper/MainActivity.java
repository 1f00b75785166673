/*
 * Plays rock-paper-scissors against a randomly chosen computer hand. onCreate finds the views and
 * keeps the bitmaps of the three choice buttons as reference hands. It then wires each button to
 * set the player's and computer's hand images, call showResult to swap the choice row for the
 * result views for two seconds, and call gameLogic to score the round. gameLogic tells hands apart
 * by reading the bitmaps back out of the two result image views, so the images must be set before
 * it runs. Scores live in instance fields and are shown in the two score text views.
 */
package com.dortadex.rockpaper;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

public class MainActivity extends AppCompatActivity {
    ImageView compImage;
    ImageView userImage;
    ImageView sadImage;
    ImageView happyImage;
    TextView resultShow;
    TextView computerScoreView;
    TextView userScoreView;
    /**
     * Running totals start at 0 on each new activity instance, and only gameLogic increments them.
     */
    int computerScore = 0;
    int userScore = 0;
    ImageView winImage;

    ImageView rockImage;
    ImageView paperImage;
    ImageView scissorImage;
    Bitmap rockBitmap;
    Bitmap scissorBitmap;
    Bitmap paperBitmap;
    int timeR = 1000;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        paperImage = findViewById(R.id.paperImageView);
        rockImage = findViewById(R.id.rockImageView);
        scissorImage = findViewById(R.id.scissorImageView);

        computerScoreView = findViewById(R.id.computerScore);
        userScoreView = findViewById(R.id.userScore);
        userImage = findViewById(R.id.resultImage);
        compImage = findViewById(R.id.computerImage);
        TextView userTextView = findViewById(R.id.userTextView);
        resultShow = findViewById(R.id.resultShow);
        winImage = findViewById(R.id.winImage);

        // These three Bitmap instances are the identities gameLogic compares against; each
        // button's drawable must be a BitmapDrawable or the cast throws.
        rockBitmap = ((BitmapDrawable) rockImage.getDrawable()).getBitmap();

        scissorBitmap = ((BitmapDrawable) scissorImage.getDrawable()).getBitmap();

        paperBitmap = ((BitmapDrawable) paperImage.getDrawable()).getBitmap();

        // Twelve entries hold each hand four times, so nextInt(12) gives each hand a 4 in 12
        // chance; for example, indices 0, 3, 6 and 9 all yield rock.
        final int images[] = {R.drawable.rock, R.drawable.paper, R.drawable.scissor,
                R.drawable.rock, R.drawable.paper, R.drawable.scissor,
                R.drawable.rock, R.drawable.paper, R.drawable.scissor,
                R.drawable.rock, R.drawable.paper, R.drawable.scissor};
        final Random random = new Random();


        paperImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both hand images are set before gameLogic runs, because gameLogic reads the
                // drawables back out of these views.
                compImage.setImageResource(images[random.nextInt(images.length)]);
                userImage.setImageResource(R.drawable.paper);
                showResult();
                gameLogic(compImage, userImage);
            }
        });


        rockImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                userImage.setImageResource(R.drawable.rock);
                compImage.setImageResource(images[random.nextInt(images.length)]);
                showResult();
                gameLogic(compImage, userImage);
            }
        });
        scissorImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                userImage.setImageResource(R.drawable.scissor);
                compImage.setImageResource(images[random.nextInt(images.length)]);
                showResult();
                gameLogic(compImage, userImage);
            }
        });

    }


    public void showResult() {

        rockImage.setVisibility(View.INVISIBLE);
        paperImage.setVisibility(View.INVISIBLE);
        scissorImage.setVisibility(View.INVISIBLE);
        compImage.setVisibility(View.VISIBLE);
        userImage.setVisibility(View.VISIBLE);
        winImage.setVisibility(View.VISIBLE);
        resultShow.setVisibility(View.VISIBLE);

        // The no-argument Handler uses the calling thread's looper; after 2000 ms the choice
        // buttons come back and the result views hide again. Each click posts its own runnable.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rockImage.setVisibility(View.VISIBLE);
                paperImage.setVisibility(View.VISIBLE);
                scissorImage.setVisibility(View.VISIBLE);
                compImage.setVisibility(View.INVISIBLE);
                userImage.setVisibility(View.INVISIBLE);
                winImage.setVisibility(View.INVISIBLE);
                resultShow.setVisibility(View.INVISIBLE);

            }
        }, 2000);

    }


    public void gameLogic(ImageView compImage, ImageView userImage) {

        // Hands are told apart by comparing their bitmap instances
        Bitmap compBit = ((BitmapDrawable) compImage.getDrawable()).getBitmap();
        Bitmap userBit = ((BitmapDrawable) userImage.getDrawable()).getBitmap();

        // A round counts as a draw only when both views hold the very same Bitmap instance, so the
        // same drawable resource must give a shared instance each time it is set.
        if (userBit == compBit) {
            resultShow.setText("draw");
            // Resource id 0 clears the win image, so no face shows on a draw.
            winImage.setImageResource(0);
            resultShow.setTextColor(getResources().getColor(R.color.gray));
        } else if ((userBit == rockBitmap && compBit == scissorBitmap) || (userBit == scissorBitmap && compBit == paperBitmap) || (userBit == paperBitmap && compBit == rockBitmap)) {

            // Reached for rock over scissor, scissor over paper and paper over rock; for example,
            // user rock against computer scissor adds 1 to userScore.
            userScore++;
            userScoreView.setText(String.valueOf(userScore));
            resultShow.setText(" You win!");
            winImage.setImageResource(R.drawable.happy);
            resultShow.setTextColor(getResources().getColor(R.color.green));

        } else {
            // Any pair that is neither equal nor a user win lands here, including a hand whose
            // bitmap matches none of the three references.
            resultShow.setText("You lose!");
            winImage.setImageResource(R.drawable.sad);
            resultShow.setTextColor(getResources().getColor(R.color.Red));
            computerScore++;
            computerScoreView.setText(String.valueOf(computerScore));
        }
        // Both totals are recolored after every round, draws included: equal scores turn black,
        // the leader turns green and the other red. For example, user 3 against computer 2 makes
        // the user's score green and the computer's red.
        if (userScore == computerScore) {
            userScoreView.setTextColor(getResources().getColor(R.color.black));
            computerScoreView.setTextColor(getResources().getColor(R.color.black));
        } else if (userScore > computerScore) {
            userScoreView.setTextColor(getResources().getColor(R.color.green));
            computerScoreView.setTextColor(getResources().getColor(R.color.Red));
        } else if (userScore < computerScore) {
            userScoreView.setTextColor(getResources().getColor(R.color.Red));
            computerScoreView.setTextColor(getResources().getColor(R.color.green));
        }
    }

}
