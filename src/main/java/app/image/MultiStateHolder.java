/*
 * Gives one untyped value field many unrelated uses. Each method casts value to the type it needs:
 * a matcher list, a Stack of ByteString pieces, a ByteBuffer, a View, a chain of b0_2 nodes, a
 * Queue of parsers, a Field or a Method. A mismatch throws ClassCastException, so the constructor
 * a caller picks must fit the methods it later calls. Only the node-chain and parser-queue methods
 * lock the holder.
 */
package app.image;

import N.s;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.b0_2;

import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.util.Util;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Queue;
import java.util.Stack;

import kotlin.reflect.jvm.internal.impl.protobuf.ByteString;
import kotlin.reflect.jvm.internal.impl.protobuf.m_2;

import org.hamcrest.CoreMatchers;
import org.hamcrest.Matcher;
import org.junit.matchers.JUnitMatchers;

public class MultiStateHolder {
    public Object value;

    public MultiStateHolder() {}

    public MultiStateHolder(Object value) {
        this.value = value;
    }

    // Picks the backing container for the given kind of holder.
    public MultiStateHolder(int kind) {
        // Kind 3 builds the Queue that recycleParser needs and kind 12 builds the Stack that
        // pushRope needs. Any other number, 0 included, gives the ArrayList that asMatcher
        // expects.
        switch (kind) {
            case 3:
                value = Util.createQueue(0);
                return;
            case 12:
                value = new Stack<>();
                return;
            default:
                value = new ArrayList<>();
                return;
        }
    }

    public Matcher<Throwable> asMatcher() {
        ArrayList<Matcher> matchers = (ArrayList<Matcher>) value;
        // A single matcher is wrapped as it is. With none or several, allOf combines a copy of the
        // list, so the result does not share the list held in value. An empty list adds no
        // condition.
        return JUnitMatchers.isThrowable(matchers.size() == 1 ? matchers.get(0) : CoreMatchers.allOf(new ArrayList(matchers)));
    }

    /**
     * Unbalanced pieces must be m_2, or IllegalArgumentException is thrown. Their b part and then
     * their c part are pushed recursively, in that order.
     */
    public void pushRope(ByteString rope) {
        if (!rope.isBalanced()) {
            if (!(rope instanceof m_2)) {
                String str = String.valueOf(rope.getClass());
                throw new IllegalArgumentException(new StringBuilder(str.length() + 49).append("Has a new type of ByteString been created? Found ").append(str).toString());
            }
            m_2 unbalanced = (m_2) rope;
            pushRope(unbalanced.b);
            pushRope(unbalanced.c);
            return;
        }

        int size = rope.size();
        // Arrays.binarySearch needs m_2.g sorted in ascending order.
        final int[] minLengths = m_2.g;
        int binarySearch = Arrays.binarySearch(minLengths, size);
        // A miss becomes the index of the last threshold below size. For thresholds {1, 2, 3, 5,
        // 8} and size 4, the search returns -4, which becomes 2 (value 3), so nextMinLength is 5.
        // An exact hit on 5 keeps index 3 and gives 8.
        if (binarySearch < 0) {
            binarySearch = (-(binarySearch + 1)) - 1;
        }
        int i = binarySearch + 1;
        final int nextMinLength = minLengths[i];
        Stack<ByteString> stack = (Stack<ByteString>) value;
        int threshold;
        if (!stack.isEmpty() && stack.peek().size() < nextMinLength) {
            threshold = minLengths[binarySearch];
            ByteString pop;
            // Merge the smaller pieces on top of the stack into one.
            for (pop = stack.pop(); !stack.isEmpty() && stack.peek().size() < threshold; pop = new m_2(stack.pop(), pop)) {

            }
            // Pieces popped earlier were passed as the second constructor argument, so the
            // bottom-to-top order of the stack becomes argument order, and the new rope comes
            // last.
            m_2 combined = new m_2(pop, rope);

            // Keeps folding lower entries in front of combined until the top of the stack reaches
            // the next threshold for combined's current size. If the stack empties first, combined
            // is pushed alone.
            while (!stack.isEmpty()) {
                int size2 = combined.size();
                final int[] depthLengths = m_2.g;
                int binarySearch2 = Arrays.binarySearch(depthLengths, size2);
                if (binarySearch2 < 0) {
                    binarySearch2 = (-(binarySearch2 + 1)) - 1;
                }
                threshold = binarySearch2 + 1;
                threshold = depthLengths[threshold];
                if (stack.peek().size() >= threshold) {
                    stack.push(combined);
                    return;
                }
                combined = new m_2(stack.pop(), combined);
            }
            stack.push(combined);

            return;
        }
        stack.push(rope);
    }

    /**
     * Reads at absolute index i without moving the position. It returns -1 when remaining() minus
     * i is below 2: with remaining 10, i = 8 reads and i = 9 returns -1.
     */
    public short getShortAt(int i) {
        ByteBuffer byteBuffer = (ByteBuffer) value;
        if (byteBuffer.remaining() - i >= 2) {
            return byteBuffer.getShort(i);
        }
        return (short) -1;
    }

    /**
     * Looks up the input method service by the "input_method" name on the view's context. Flag 0
     * adds no conditions to the hide, and a null view does nothing.
     */
    public void hideKeyboard() {
        View view = (View) value;
        if (view != null) {
            // hide the keyboard
            ((InputMethodManager) view.getContext().getSystemService("input_method"))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Detaches the head node and moves value to head.a. It returns null on an empty chain and
     * shares the holder lock with enqueue and removeMessages.
     */
    public synchronized b0_2 poll() {
        b0_2 head = (b0_2) value;
        if (head == null) {
            return null;
        }
        value = head.a;

        return head;
    }

    /**
     * The parser is cleared before it is offered to the Queue in value, which has to come from the
     * kind 3 constructor.
     */
    public synchronized void recycleParser(GifHeaderParser parser) {
        parser.clear();
        ((Queue<GifHeaderParser>) value).offer(parser);
    }

    public synchronized void removeMessages(int msgWhat) {
        // Remove all messages at front.
        b0_2 head = (b0_2) value;
        while (head != null && head.what == msgWhat) {
            value = head.a;
            head.b();
            head = (b0_2) value;
        }

        // Remove all messages after front.
        if (head != null) {
            // head is now the last kept node. Each match is unlinked through head.a and gets b()
            // called, and head moves forward only over kept nodes. For what values 5, 5, 7, 5, 8
            // and msgWhat 5, the result is 7 then 8.
            b0_2 n = head.a;
            while (n != null) {
                b0_2 nextNode = n.a;
                if (n.what == msgWhat) {
                    head.a = nextNode;
                    n.b();
                } else {
                    head = n;
                }
                n = nextNode;
            }
        }
    }

    /**
     * Walks the whole chain to reach the tail, so the cost grows with its length. On an empty
     * chain, item becomes the head.
     */
    public synchronized void enqueue(b0_2 item) {
        b0_2 n = (b0_2) value;
        if (n == null) {
            value = item;
            return;
        }
        while (n.a != null) {
            n = n.a;
        }
        n.a = item;
    }

    /**
     * The parameter named value shadows the field, hence this.value for the Field.
     * IllegalAccessException is rethrown as an unchecked AssertionError.
     */
    public void setFieldValue(Serializable target, Object value) {
        try {
            ((Field) this.value).set(target, value);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A view that neither reports edit mode nor is a text editor hands off to whatever view has
     * focus under its root. Otherwise the view requests focus and stays the target.
     */
    public void focusView() {
        View view = (View) value;
        if (view == null) return;

        View viewToFocus = view;
        if (!viewToFocus.isInEditMode() && !viewToFocus.onCheckIsTextEditor()) {
            viewToFocus = viewToFocus.getRootView().findFocus();
        } else {
            view.requestFocus();
        }

        // Fall back to the content view of the window.
        if (viewToFocus == null) {
            viewToFocus = view.getRootView().findViewById(android.R.id.content);
        }

        // The s runnable is posted only when the target's window has focus, so it runs later on
        // the UI thread, not inside this call.
        if (viewToFocus != null && viewToFocus.hasWindowFocus()) {
            viewToFocus.post(new s(0, viewToFocus)
            );
        }

    }

    /**
     * Adds one Exception, naming the method in value, for each type variable it finds. It recurses
     * into type arguments, both wildcard bounds and generic array components, and a plain Class
     * adds nothing. For List<Map<String, T>>, only T is reported, and errors are collected, not
     * thrown.
     */
    public void collectUnresolvedTypeVariables(Type type, List list) {
        if (type instanceof TypeVariable) {
            list.add(new Exception("Method " + ((Method) value).getName() + "() contains unresolved type variable " + type));
        } else if (type instanceof ParameterizedType) {
            Type[] actualTypeArguments = ((ParameterizedType) type).getActualTypeArguments();

            for (Type argument : actualTypeArguments) {
                collectUnresolvedTypeVariables(argument, list);
            }
        } else if (type instanceof WildcardType) {
            WildcardType wildcardType = (WildcardType) type;

            Type[] upperBounds = wildcardType.getUpperBounds();
            for (Type upperBound : upperBounds) {
                collectUnresolvedTypeVariables(upperBound, list);
            }

            Type[] lowerBounds = wildcardType.getLowerBounds();
            for (Type lowerBound : lowerBounds) {
                collectUnresolvedTypeVariables(lowerBound, list);
            }
        } else {
            if (type instanceof GenericArrayType) {
                Type componentType = ((GenericArrayType) type).getGenericComponentType();
                collectUnresolvedTypeVariables(componentType, list);
            }
        }
    }
}
