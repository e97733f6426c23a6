package framework;

public class Input {
    public static class KeyEvent {
        public int codigo; // key code
        public char caracter; // the key's unicode character
        public int tipo; // 0 for a press, 1 for a release
    }
}
