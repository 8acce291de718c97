package shared.reader.app.module.event;

/**
 * Posted when the read-aloud playback resumes.
 */
public class ResumeEvent {
}
