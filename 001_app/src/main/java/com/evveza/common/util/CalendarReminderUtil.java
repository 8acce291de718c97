package com.evveza.common.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import com.evveza.common.Result;

import java.util.TimeZone;

/**
 * Daily reminders in the phone's calendar, found again by their title.
 */
public class CalendarReminderUtil {
    private static final String ACCOUNT_NAME = "evveza_reader";
    private static final String CALENDAR_NAME = "reader_reminder";
    private static final long EVENT_LENGTH = 10 * 60 * 1000L;
    private static final int REMIND_MINUTES_BEFORE = 0;

    private static long findCalendarId(ContentResolver resolver) {
        try (Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID},
                CalendarContract.Calendars.ACCOUNT_NAME + "=? AND " + CalendarContract.Calendars.ACCOUNT_TYPE + "=?",
                new String[]{ACCOUNT_NAME, CalendarContract.ACCOUNT_TYPE_LOCAL}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        } catch (Exception ignored) {
        }
        return -1;
    }

    private static long createCalendar(ContentResolver resolver) {
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.NAME, CALENDAR_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDAR_NAME);
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        try {
            Uri result = resolver.insert(uri, values);
            return result == null ? -1 : ContentUris.parseId(result);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Adds an event repeated daily count times (without end when count is not positive), with
     * an alert at its start; the callback hears whether it was written.
     */
    public static void addCalendarEvent(Context context, String title, String description, long startMillis,
                                        int count, Result<Boolean> callback) {
        boolean success = false;
        try {
            ContentResolver resolver = context.getContentResolver();
            long calendarId = findCalendarId(resolver);
            if (calendarId < 0) {
                calendarId = createCalendar(resolver);
            }
            if (calendarId >= 0 && startMillis > 0) {
                deleteEvents(resolver, title);
                ContentValues event = new ContentValues();
                event.put(CalendarContract.Events.TITLE, title);
                event.put(CalendarContract.Events.DESCRIPTION, description);
                event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
                event.put(CalendarContract.Events.DTSTART, startMillis);
                event.put(CalendarContract.Events.DURATION, "PT" + (EVENT_LENGTH / 60000) + "M");
                event.put(CalendarContract.Events.RRULE, count > 0 ? "FREQ=DAILY;COUNT=" + count : "FREQ=DAILY");
                event.put(CalendarContract.Events.HAS_ALARM, 1);
                event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
                Uri eventUri = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
                if (eventUri != null) {
                    ContentValues reminder = new ContentValues();
                    reminder.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(eventUri));
                    reminder.put(CalendarContract.Reminders.MINUTES, REMIND_MINUTES_BEFORE);
                    reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
                    success = resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder) != null;
                }
            }
        } catch (Exception e) {
            success = false;
        }
        if (callback != null) {
            callback.callBack(success);
        }
    }

    public static void deleteCalendarEvent(Context context, String title, Result<Boolean> callback) {
        boolean success;
        try {
            success = deleteEvents(context.getContentResolver(), title) > 0;
        } catch (Exception e) {
            success = false;
        }
        if (callback != null) {
            callback.callBack(success);
        }
    }

    public static boolean hasCalendarEvent(Context context, String title) {
        if (context == null || TextUtils.isEmpty(title)) {
            return false;
        }
        try (Cursor cursor = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[]{CalendarContract.Events._ID}, CalendarContract.Events.TITLE + "=? AND "
                        + CalendarContract.Events.CALENDAR_ID + "=?",
                new String[]{title, String.valueOf(findCalendarId(context.getContentResolver()))}, null)) {
            return cursor != null && cursor.getCount() > 0;
        } catch (Exception e) {
            return false;
        }
    }

    private static int deleteEvents(ContentResolver resolver, String title) {
        if (TextUtils.isEmpty(title)) {
            return 0;
        }
        long calendarId = findCalendarId(resolver);
        if (calendarId < 0) {
            return 0;
        }
        return resolver.delete(CalendarContract.Events.CONTENT_URI, CalendarContract.Events.TITLE + "=? AND "
                        + CalendarContract.Events.CALENDAR_ID + "=?",
                new String[]{title, String.valueOf(calendarId)});
    }
}
