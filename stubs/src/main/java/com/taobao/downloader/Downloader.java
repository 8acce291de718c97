// Stand-in for com.taobao.downloader.Downloader.
package com.taobao.downloader;

public class Downloader {
}
