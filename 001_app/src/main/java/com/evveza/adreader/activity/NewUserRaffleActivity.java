package com.evveza.adreader.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.newUserRaffle.RaffleResult;
import com.evveza.adreader.service.api.RaffleApi;
import com.evveza.adreader.view.NewUserReffle.NewUserRaffleView;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.google.gson.Gson;

import app.reader.dialog.NewUserRaffleResultDialog;

/**
 * The new-user raffle as a screen: a draw spins the wheel to the prize the server picked, then the
 * result dialog shows it.
 */
public class NewUserRaffleActivity extends BaseActivity {
    private NewUserRaffleView raffleView;
    private boolean drawing;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_user_raffle);
        raffleView = findViewById(R.id.raffle_wheel);
        findViewById(R.id.raffle_back).setOnClickListener(v -> finish());
        findViewById(R.id.raffle_start).setOnClickListener(v -> draw());
    }

    private void draw() {
        if (drawing) {
            return;
        }
        drawing = true;
        RaffleApi.instance().getRaffleResult(this, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                RaffleResult result = null;
                if (response.getCode() == 0 && response.getData() != null) {
                    try {
                        result = new Gson().fromJson(String.valueOf(response.getData()), RaffleResult.class);
                    } catch (RuntimeException e) {
                        result = null;
                    }
                }
                if (result == null || result.getPrize() == null) {
                    drawing = false;
                    Toast.makeText(NewUserRaffleActivity.this, R.string.raffle_failed, Toast.LENGTH_SHORT).show();
                    return;
                }
                RaffleResult drawn = result;
                raffleView.setRaffleResult(drawn);
                raffleView.stopAtPrize(drawn.getPrize().getId() - 1);
                raffleView.postDelayed(() -> {
                    drawing = false;
                    if (!isFinishing()) {
                        NewUserRaffleResultDialog.showDialog(NewUserRaffleActivity.this, false, drawn,
                                new NewUserRaffleResultDialog.RaffleDialogListener() {
                                });
                    }
                }, 3200);
            }

            @Override
            public void onFailure(int code, String msg) {
                drawing = false;
                Toast.makeText(NewUserRaffleActivity.this, R.string.raffle_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
