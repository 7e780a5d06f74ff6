/*
 * Finds the view binding class that a screen names as a generic type argument, then inflates it
 * through that class's static inflate method. The search climbs from the given class through its
 * superclasses, so subclasses of a generic screen still resolve. If no ancestor names one, it
 * throws IllegalArgumentException.
 */
package binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Inflates the view binding that a screen names as its type argument
 * ({@code BaseActivity<ActivityMainBinding>}, {@code BaseFragment<FragmentToolBinding>}).
 */
public final class BindingInflater {

    private BindingInflater() {
    }

    public static ViewBinding inflate(Class<?> owner, LayoutInflater inflater, ViewGroup parent) {
        for (Class<?> c = owner; c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type argument : ((ParameterizedType) type).getActualTypeArguments()) {
                    // Only a concrete Class counts, so type variables and nested generic arguments
                    // are skipped, and the first ViewBinding argument found wins.
                    if (argument instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) argument)) {
                        // attach is false, so the binding's root is not added to parent here.
                        return inflate((Class<?>) argument, inflater, parent, false);
                    }
                }
            }
        }
        throw new IllegalArgumentException(owner + " names no view binding");
    }

    public static ViewBinding inflate(Class<?> bindingClass, LayoutInflater inflater, ViewGroup parent, boolean attach) {
        try {
            return (ViewBinding) bindingClass.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, parent, attach);
        } catch (ReflectiveOperationException e) {
            // An invoked method's own failure arrives as the cause of the reflection exception, so
            // that cause is wrapped when present.
            throw new IllegalStateException(e.getCause() != null ? e.getCause() : e);
        }
    }
}
