package vip.zgzb.www.view.help;

import java.util.Stack;

// Stack that ignores pushes once it holds maxSize elements
public class FixedStack<T> extends Stack<T> {

    int maxSize = 0;

    @Override
    public T push(T object) {
        // With the default maxSize of 0 every push is dropped, yet the argument is still returned.
        return maxSize > size() ? super.push(object) : object;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }
}
