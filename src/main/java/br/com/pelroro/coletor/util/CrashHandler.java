package br.com.pelroro.coletor.util;

import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Keeps the stack trace of an uncaught exception in SharedPreferences "CrashLog", key "last_crash",
 * where Splash shows it once at the next start; then hands the exception to the handler that was
 * installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private final Context context;
    private final Thread.UncaughtExceptionHandler anterior;

    public CrashHandler(Context context) {
        this.context = context.getApplicationContext();
        Thread.UncaughtExceptionHandler atual = Thread.getDefaultUncaughtExceptionHandler();
        // Splash installs a new handler at each start: chain to the one before the first of ours.
        this.anterior = atual instanceof CrashHandler ? ((CrashHandler) atual).anterior : atual;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable erro) {
        StringWriter pilha = new StringWriter();
        erro.printStackTrace(new PrintWriter(pilha));
        // commit(), not apply(): the process is about to end.
        context.getSharedPreferences("CrashLog", Context.MODE_PRIVATE)
                .edit().putString("last_crash", pilha.toString()).commit();
        if (anterior != null) {
            anterior.uncaughtException(thread, erro);
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
        }
    }
}
