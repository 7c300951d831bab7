/*
 * Wraps a Serializable value tagged by an int type: 1 holds a HashMap, 2 holds a String, and any
 * other tag holds an ArrayList.
 */
package app.registry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public final class TypedValue
{

    public final int type;
    public Serializable value;
    
    public TypedValue(int type)
    {
        this.type = type;
        if(type != 1)
        {
            value = new ArrayList();
            return;
        } else
        {
            value = new HashMap();
            return;
        }
    }

    public TypedValue(String string)
    {
        type = 2;
        value = string;
    }

    public final String toString()
    {
        switch(type)
        {
        default:
            return super.toString();

        case 2:
            // A string value prints in angle brackets, so "abc" becomes "<abc>".
            return (new StringBuilder()).append("<").append((String)value).append(">").toString();
        }
    }
}
