/*
 * Finds every generated view-binding class by listing the databinding package's directory on the
 * test classpath. It calls each class's static inflate(LayoutInflater) with the inflater of a
 * started AppCompatActivity, so the layouts get the activity's theme. Failures are collected
 * instead of stopping the loop, and all of them are reported in one assertion message.
 */
package br.com.pelroro.coletor;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    /** Every binding class inflates its layout under the app's theme: ids, view types and roots match. */
    @Test
    public void todoBindingInflaSeuLayout() throws Exception {
        LayoutInflater inflater = Robolectric.buildActivity(AppCompatActivity.class).setup().get().getLayoutInflater();
        String pacote = "br.com.pelroro.coletor.databinding";
        // Reading the package as a File only works when the compiled classes sit unpacked in a
        // directory, as they do in a Maven test run.
        File pasta = new File(getClass().getClassLoader().getResource(pacote.replace('.', '/')).toURI());
        // Only top-level files ending in Binding.class are taken; sorting gives a stable order for
        // the failure report.
        String[] classes = pasta.list((d, n) -> n.endsWith("Binding.class"));
        Arrays.sort(classes);
        List<String> falhas = new ArrayList<>();
        for (String arquivo : classes) {
            String nome = arquivo.substring(0, arquivo.length() - ".class".length());
            try {
                // Only InvocationTargetException, thrown when inflate itself fails, is collected;
                // a missing class or method propagates and fails the test at once.
                Class.forName(pacote + "." + nome).getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            } catch (InvocationTargetException e) {
                falhas.add(nome + ": " + e.getCause());
            }
        }
        // Passes only with exactly 115 binding classes and no failures, so adding or removing a
        // layout means changing this count.
        assertTrue(classes.length + " bindings; falharam: " + falhas, classes.length == 115 && falhas.isEmpty());
    }
}
