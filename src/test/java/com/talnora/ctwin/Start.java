/*
 * Runs as a JUnit test so that Robolectric supplies Android, then replays a script of calls
 * against one activity. run splits each line into a target and a method name; call picks the
 * method by reflection; convert turns each text argument into the parameter type. After each step,
 * print shows only the log lines added since the last print, using the two counters as marks.
 */
package com.talnora.ctwin;

import android.os.Bundle;

import com.talnora.platform.login.comm.bean.LoginParameters;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

/**
 * The start: plays the game's side. Android starts VkApplication, then MainActivity; each line of
 * the file given as -Dcalls=FILE is then one call, its name and arguments split by "|":
 * a public method of MainActivity ("login"), a static method by its class's full name
 * ("com.jalmevex.core.Agent.getPackageJson"), or "answer" with a callback method and its
 * arguments, which answers the last screen that the SDK showed, as a person would. Prints each
 * return value and each line that reached the Unity player and the SDK.
 */
public class Start extends GameCase {
    /**
     * How many Unity and SDK log lines have already been printed.
     */
    private int unitySeen;
    private int sdkSeen;

    @Test
    public void run() throws Exception {
        MainActivity activity = start();
        // Prints the lines logged at start-up before any scripted call.
        print();
        // Without -Dcalls, calls.txt is read from the working directory.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "calls.txt")))) {
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            // A limit of -1 keeps trailing empty fields, so "a|b|" gives the arguments "b" and "",
            // not just "b".
            String[] parts = line.split("\\|", -1);
            String name = parts[0].trim();
            List<String> args = Arrays.asList(parts).subList(1, parts.length);
            Object target = activity;
            if (name.equals("answer")) {
                target = screen();
                name = args.get(0);
                args = args.subList(1, args.size());
            } else if (name.contains(".")) {
                target = Class.forName(name.substring(0, name.lastIndexOf('.')));
                name = name.substring(name.lastIndexOf('.') + 1);
            }
            System.out.println("> " + line);
            try {
                System.out.println("  returns " + call(target, name, args));
            } catch (InvocationTargetException e) {
                System.out.println("  throws " + e.getCause());
            }
            print();
        }
    }

    private static Object call(Object target, String name, List<String> args) throws Exception {
        // A Class target means a static call.
        Class<?> type = target instanceof Class ? (Class<?>) target : target.getClass();
        // The class is searched first, then the interfaces it declares directly; the first public
        // method with the right name and argument count wins, so overloads with the same count are
        // not told apart.
        List<Class<?>> types = new ArrayList<>(Arrays.asList(type.getInterfaces()));
        types.add(0, type);
        for (Class<?> candidate : types) {
            for (Method method : candidate.getMethods()) {
                Class<?>[] params = method.getParameterTypes();
                if (method.getName().equals(name) && params.length == args.size()) {
                    Object[] values = new Object[params.length];
                    for (int i = 0; i < params.length; i++) {
                        values[i] = convert(params[i], args.get(i).trim());
                    }
                    // Static methods are invoked with a null receiver.
                    return method.invoke(target instanceof Class ? null : target, values);
                }
            }
        }
        throw new NoSuchMethodException(name + " with " + args.size() + " argument(s)");
    }

    /**
     * Only int, Bundle and LoginParameters are converted; any other parameter gets the raw text,
     * which fails at invoke unless it takes a String.
     */
    private static Object convert(Class<?> type, String text) throws Exception {
        if (type == int.class) {
            return Integer.parseInt(text);
        } else if (type == Bundle.class) {
            // Always an empty bundle, whatever the text says.
            return new Bundle();
        } else if (type == LoginParameters.class) {
            // The login screen's answer, as JSON: {"code":"1000","userId":"42"} calls setCode, setUserId.
            LoginParameters params = new LoginParameters();
            JSONObject values = new JSONObject(text);
            for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // "userId" becomes "setUserId"; an empty key makes charAt throw.
                String setter = "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
                // Every value is read with getString, so a JSON number such as 1000 arrives as
                // "1000".
                LoginParameters.class.getMethod(setter, String.class).invoke(params, values.getString(key));
            }
            return params;
        }
        return text;
    }

    private void print() {
        List<String> unity = logs("Unity");
        List<String> sdk = logs("EfunSDK");
        // All new SDK lines are printed before all new Unity lines, so how the two logs interleave
        // within one step is not shown.
        for (String line : sdk.subList(sdkSeen, sdk.size())) {
            System.out.println("  SDK   " + line);
        }
        for (String line : unity.subList(unitySeen, unity.size())) {
            System.out.println("  Unity " + line);
        }
        unitySeen = unity.size();
        sdkSeen = sdk.size();
    }
}
