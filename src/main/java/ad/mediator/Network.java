/*
 * Resolves an ad network Type to an implementation class in its channel package and creates it by
 * reflection through a no-arg constructor, so only channels present at runtime can be created.
 * Each implementation reports its name and the ad, options and native mapper classes for every
 * format. Type holds the lowercase names used in priority strings and event names.
 */
package ad.mediator;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public abstract class Network {
    private static Map<Type, String> networkClazz = new HashMap<Type, String>() {{
        put(Type.FAN, "ad.mediator.channel.fan.FAN");
        put(Type.ADMOB, "ad.mediator.channel.admob.AdMob");
        put(Type.IRONSOURCE, "ad.mediator.channel.ironsource.IronSource");
        put(Type.APPLOVIN, "ad.mediator.channel.applovin.AppLovin");
        put(Type.PANGLE, "ad.mediator.channel.pangle.Pangle");
        put(Type.UNITY, "ad.mediator.channel.unity.Unity");
    }};

    /**
     * Loads the class through the context's class loader. A missing class, a missing no-arg
     * constructor or a failing constructor prints a stack trace and returns null, so callers must
     * handle null.
     */
    public static Network fromType(Context context, Type type) {
        if (!networkClazz.containsKey(type)) {
            throw new IllegalArgumentException("No constant with text " + type.getName() + " found!");
        } else {
            try {
                String clazz = networkClazz.get(type);
                return (Network) context.getClassLoader().loadClass(clazz).getDeclaredConstructor().newInstance();
            } catch (NoSuchMethodException | ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
    /**
     * Matches names case-insensitively; an unknown name throws IllegalArgumentException from
     * Type.fromString.
     */
    public static Network fromName(Context context, String name) {
        return fromType(context, Type.fromString(name));
    }

    public abstract Class getBannerClass();
    public abstract Class getBannerOptionClass();
    public abstract Class getInterstitialClass();
    public abstract Class getInterstitialOptionsClass();
    public abstract String getName();
    public abstract Class getNativeClass();
    public abstract Class getNativeMapperClass();
    public abstract Class getNativeOptionsClass();
    public abstract Class getRewardClass();
    public abstract Class getRewardOptionClass();

    /**
     * For a network whose getName returns "fan" this gives "fan_it_", and getNativeEventPrefix
     * gives "fan_nt_".
     */
    public String getInterstitialEventPrefix() {
        return getName() + "_it_";
    }

    public String getNativeEventPrefix() {
        return getName() + "_nt_";
    }

    public enum Type {
        FAN("fan"),
        APPLOVIN("applovin"),
        ADMOB("admob"),
        UNITY("unity"),
        PANGLE("pangle"),
        IRONSOURCE("ironsource");

        private String name;

        Type(String name) {
            this.name = name;
        }

        /**
         * Case-insensitive, so "AdMob" and "ADMOB" both give ADMOB; any other text, including
         * null, throws IllegalArgumentException.
         */
        public static Type fromString(String text) {
            for (Type x : Type.values()) {
                if (x.getName().equalsIgnoreCase(text)) return x;
            }
            throw new IllegalArgumentException("No constant with text " + text + " found!");
        }


        public String getName() {
            return name;
        }
    }
}
