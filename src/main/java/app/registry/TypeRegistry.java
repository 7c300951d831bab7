/*
 * Registry that maps resource classes to encoder providers through an ordered list of entries,
 * resolved by supertype match.
 */
package app.registry;

import java.util.ArrayList;

import app.options.EncoderProvider;

public final class TypeRegistry
{

    public final ArrayList entries = new ArrayList();

    public TypeRegistry()
    {
    }

    /**
     * Synchronized linear scan that returns the handler of the first entry whose type equals or is
     * a supertype of resourceClass, else null. Order decides ties: an Object entry placed before a
     * String entry also wins for String.class.
     */
    public final synchronized <Z> EncoderProvider<Z> findEntry(Class<Z> resourceClass)
    {
        int size = entries.size();
        int index = 0;
        do
        {
            if(index < size)
            {
                Entry entry = (Entry)entries.get(index);
                if(entry.type.isAssignableFrom(resourceClass))
                    return (EncoderProvider)entry.handler;
                index++;
            } else
            {
                return null;
            }
        } while(true);
    }

    public static final class Entry<T>
    {

        public final EncoderProvider<T> handler;
        public final Class<T> type;

        public Entry(Class<T> type, EncoderProvider<T> handler)
        {
            this.type = type;
            this.handler = handler;
        }
    }
}
