/*
 * Robolectric tests that send key events through a real View into Teclado, checking its event
 * list, pressed-key lookup and event reuse, plus the cap on objects a Pool keeps.
 */
package framework.complete;

import static android.view.KeyEvent.*;
import static org.junit.Assert.*;

import android.view.View;

import framework.Pool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TecladoTest {
    View vista = new View(RuntimeEnvironment.getApplication());
    Teclado teclado = new Teclado(vista);

    /**
     * Dispatches a built event with repeat count 3 and returns whether the view reported it as
     * handled.
     */
    boolean pulsar(int accion, int codigo) {
        return vista.dispatchKeyEvent(new android.view.KeyEvent(0, 0, accion, codigo, 3));
    }

    @Test
    public void seAsociaALaVista() {
        assertTrue(vista.isFocusableInTouchMode());
        assertTrue(vista.isFocused());
        pulsar(ACTION_DOWN, KEYCODE_A);
        assertEquals(1, teclado.getKeyEvents().size());
    }

    @Test
    public void registraPulsacionesYSueltas() {
        // The press must not count as handled, and the ACTION_MULTIPLE event must be dropped,
        // leaving only the A press (tipo 0) and release (tipo 1).
        assertFalse(pulsar(ACTION_DOWN, KEYCODE_A));
        pulsar(ACTION_MULTIPLE, KEYCODE_B);
        pulsar(ACTION_UP, KEYCODE_A);
        var eventos = teclado.getKeyEvents();
        assertEquals(2, eventos.size());
        for (int i = 0; i < 2; i++) {
            assertEquals(KEYCODE_A, eventos.get(i).codigo);
            assertEquals('a', eventos.get(i).caracter);
            assertEquals(i, eventos.get(i).tipo);
        }
    }

    @Test
    public void sabeQueTeclaEstaPulsada() {
        pulsar(ACTION_DOWN, 127);
        assertTrue(teclado.teclaPulsada(127));
        pulsar(ACTION_UP, 127);
        assertFalse(teclado.teclaPulsada(127));
        // Codes -1 and 128 must read as not pressed rather than fail.
        assertFalse(teclado.teclaPulsada(-1));
        assertFalse(teclado.teclaPulsada(128));
    }

    @Test
    public void vaciaYReusaLosEventos() {
        pulsar(ACTION_DOWN, KEYCODE_A);
        var evento = teclado.getKeyEvents().get(0);
        // Reading the list empties it.
        assertTrue(teclado.getKeyEvents().isEmpty());
        pulsar(ACTION_DOWN, KEYCODE_B);
        // The B press must refill the same object read earlier.
        assertSame(evento, teclado.getKeyEvents().get(0));
        assertEquals(KEYCODE_B, evento.codigo);
    }

    @Test
    public void poolDejaIrLoQueSobra() {
        var pool = new Pool<Object>(Object::new, 1);
        Object a = new Object();
        pool.agregar(a);
        // With maximo 1 this object is dropped, so once a is handed out the pool falls back to the
        // factory.
        pool.agregar(new Object());
        assertSame(a, pool.nuevoObjeto());
        assertNotSame(a, pool.nuevoObjeto());
    }
}
