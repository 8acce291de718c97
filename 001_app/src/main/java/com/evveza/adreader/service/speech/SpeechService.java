package com.evveza.adreader.service.speech;

import android.app.Service;

public class SpeechService extends Service {
}
