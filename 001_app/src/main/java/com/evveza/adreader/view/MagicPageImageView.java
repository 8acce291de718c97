package com.evveza.adreader.view;

import androidx.appcompat.widget.AppCompatImageView;

public class MagicPageImageView extends AppCompatImageView {
}
