package app.core;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

/**
 * Runs commands by writing them to the stdin of one su or sh process. Each call starts its own
 * process and destroys it before returning.
 */
public class ShellUtils
{
    public static final String COMMAND_SU = "su";
    public static final String COMMAND_SH = "sh";
    public static final String COMMAND_EXIT = "exit\n";
    public static final String COMMAND_LINE_END = "\n";

    private ShellUtils()
    {
        // Holder for static methods only; the constructor also rejects reflective instantiation.
        throw new AssertionError();
    }

    public static boolean checkRootPermission()
    {
        // True only when the shell starts and exits with 0. Output is not collected, and any
        // exception leaves the result at -1, which gives false.
        return execCommand("echo root", true, false).result == 0;
    }

    public static CommandResult execCommand(String command, boolean isRoot, boolean isNeedResultMsg)
    {
        return execCommand(new String[]{command}, isRoot, isNeedResultMsg);
    }

    public static CommandResult execCommand(String command, boolean isRoot)
    {
        return execCommand(new String[]{command}, isRoot, true);
    }

    public static CommandResult execCommand(List<String> commands, boolean isRoot)
    {
        // A null list is passed on as a null array, so the main overload returns -1 without
        // starting a process.
        return execCommand(commands == null ? null : commands.toArray(new String[]{}), isRoot, true);
    }

    public static CommandResult execCommand(List<String> commands, boolean isRoot, boolean isNeedResultMsg) {
        return execCommand(commands == null ? null : commands.toArray(new String[]{}), isRoot, isNeedResultMsg);
    }

    public static CommandResult execCommand(String[] commands, boolean isRoot)
    {
        return execCommand(commands, isRoot, true);
    }

    public static CommandResult execCommand(String[] commands, boolean isRoot, boolean isNeedResultMsg)
    {
        // Stays -1 when the process cannot start or reading its output or waitFor throws, because
        // result is assigned only after waitFor returns.
        int result = -1;
        if (commands == null || commands.length == 0)
        {
            // Null or empty input gives -1 with both messages null, and no process is started.
            return new CommandResult(result, null, null);
        }

        Process process = null;
        BufferedReader successResult = null;
        StringBuilder successMsg = null;
        StringBuilder errorMsg = null;

        DataOutputStream os = null;
        try
        {
            //转换执行的命令
            process = Runtime.getRuntime().exec(isRoot ? COMMAND_SU : COMMAND_SH);
            os = new DataOutputStream(process.getOutputStream());
            for (String command : commands)
            {
                // Null entries are skipped. Every other entry is written as its own line.
                if (command == null)
                {
                    continue;
                }
                os.write(command.getBytes());
                os.writeBytes(COMMAND_LINE_END);
                os.flush();
            }
            // The trailing exit makes the shell terminate after the last command. Without it the
            // shell keeps waiting on stdin and the reads below do not return, because os is closed
            // only in finally.
            os.writeBytes(COMMAND_EXIT);
            os.flush();

            //获得返回值
            // Both pipes are read to their end before waitFor, stderr on a thread of its own, so a
            // command with more output than a pipe holds cannot leave the shell blocked on a write.
            // Messages are kept only on request; otherwise both stay null. Lines are appended with
            // no separator, so output "a\nb" becomes "ab".
            StringBuilder output = new StringBuilder();
            StringBuilder errors = new StringBuilder();
            if (isNeedResultMsg)
            {
                successMsg = output;
                errorMsg = errors;
            }
            successResult = new BufferedReader(new InputStreamReader(process.getInputStream()));
            Thread errorReader = startReading(process.getErrorStream(), errors);
            String s;
            while ((s = successResult.readLine()) != null)
            {
                output.append(s);
            }
            errorReader.join();
            result = process.waitFor();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            try
            {
                if (os != null)
                {
                    os.close();
                }
                if (successResult != null)
                {
                    successResult.close();
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }

            // Destroy runs on every path, after the streams are closed.
            if (process != null)
            {
                process.destroy();
            }
        }

        return new CommandResult(result, successMsg == null ? null : successMsg.toString(), errorMsg != null ? errorMsg.toString() : null);
    }

    private static Thread startReading(final InputStream stream, final StringBuilder text)
    {
        // The thread owns its reader and closes it at the end of the stream, so no other thread
        // waits on the reader's lock while it reads.
        Thread thread = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
                try
                {
                    String s;
                    while ((s = reader.readLine()) != null)
                    {
                        text.append(s);
                    }
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
                finally
                {
                    try
                    {
                        reader.close();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        });
        thread.start();
        return thread;
    }

    public static class CommandResult
    {
        public int result;
        public String successMsg;
        public String errorMsg;

        public CommandResult(int result)
        {
            this.result = result;
        }

        public CommandResult(int result, String successMsg, String errorMsg)
        {
            this.result = result;
            this.successMsg = successMsg;
            this.errorMsg = errorMsg;
        }
    }
}
