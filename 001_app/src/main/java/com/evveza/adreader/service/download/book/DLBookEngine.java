/*
 * Keeps download book tasks in an in-memory list backed by a database table, which the constructor
 * loads once. Each change updates the list entry and its row together. Lookups go by book id
 * through a linear scan. The changing methods lock on the engine, while getBooks hands out the
 * live list itself.
 */
package com.evveza.adreader.service.download.book;

import android.content.Context;

import com.evveza.adreader.model.DLBookTask;

import java.util.ArrayList;
import java.util.List;

import app.reader.ad.service.db.DatabaseHelper;

public class DLBookEngine {

	private static  final String TAG = "DLBookEngine";
	public List<DLBookTask> books;
	private Context context;

	public DLBookEngine(Context context) {
		this.context = context;
		loadBooks();
	}

	/**
	 * Returns the list's own instance, so callers that change it change the stored entry.
	 */
	private synchronized DLBookTask findBook(int bookId) {
		int index = indexOfBook(bookId);
		if (index >= 0)
			return books.get(index);
		else
			return null;
	}

	private synchronized int indexOfBook(int bookId) {
		for (int i = 0; i < books.size(); ++i) {
			if (books.get(i).getBookId() == bookId) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Fills the list only while it is still null, so a second call does not reload.
	 */
	private void loadBooks() {
		if (books != null)
			return;
		books = new ArrayList<DLBookTask>();
		DatabaseHelper.getInstance(context).loadAll(books, DLBookTask.class);
	}

	public synchronized void clearBooks() {
		DatabaseHelper.getInstance(context).clearTable(
				DLBookTask.class.getSimpleName());
		books.clear();
	}

	public synchronized boolean removeBook(int bookId) {
			int index = indexOfBook(bookId);
			if (index < 0)
				return false;
			// Status 6 is set on the shared object before the row is deleted and the entry leaves
			// the list, so other holders of that object see the change.
			books.get(index).setStatus(6);
			DatabaseHelper.getInstance(context).delete(books.get(index));
			books.remove(index);
		return true;
	}

	public List<DLBookTask> getBooks() {
		return this.books;
	}

	/**
	 * An unknown id is appended and inserted. A known id has four fields copied onto the stored
	 * instance, which keeps the list entry's identity, and its row is then updated. Any exception
	 * returns false.
	 */
	public synchronized boolean saveBook(DLBookTask book) {
		try {
			DLBookTask tmpBook = findBook(book.getBookId());
			if (tmpBook == null) {
				books.add(book);
				DatabaseHelper.getInstance(context).insert(book);
			} else {
				tmpBook.setChapterCount(book.getChapterCount());
				tmpBook.setLatestChapterId(book.getLatestChapterId());
				tmpBook.setCurrentChapterId(book.getCurrentChapterId());
				tmpBook.setStatus(book.getStatus());
				DatabaseHelper.getInstance(context).update(tmpBook);
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public int getBookCount() {
		return books.size();
	}


	/**
	 * Returns false for an unknown id; otherwise it sets both fields and writes the row.
	 */
	public synchronized boolean updateChapterInfo(int bookId, int chapterCount,
			int latestChapterId) {
		DLBookTask task = this.findBook(bookId);
		if (task == null)
			return false;
		task.setChapterCount(chapterCount);
		task.setLatestChapterId(latestChapterId);
		DatabaseHelper.getInstance(context).update(task);
		return true;
	}

	/**
	 * Same lookup rule as updateChapterInfo, but only the current chapter changes.
	 */
	public synchronized boolean updateCurrentChapter(int bookId,
			int currentChapter) {
		DLBookTask task = this.findBook(bookId);
		if (task == null)
			return false;
		task.setCurrentChapterId(currentChapter);
		DatabaseHelper.getInstance(context).update(task);
		return true;
	}

}
