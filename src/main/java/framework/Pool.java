/*
 * Recycles objects through a free list: nuevoObjeto reuses a returned object or calls the factory,
 * and agregar takes objects back only while fewer than maximo are held.
 */
package framework;

import java.util.ArrayList;
import java.util.List;

public class Pool<T> {
    public interface FabricaObjetos<T> {
        T crearObjeto();
    }

    FabricaObjetos<T> fabrica;
    int maximo; // the most objects kept for reuse
    List<T> libres = new ArrayList<T>();

    public Pool(FabricaObjetos<T> fabrica, int maximo) {
        this.fabrica = fabrica;
        this.maximo = maximo;
    }

    public T nuevoObjeto() {
        if (libres.isEmpty())
            return fabrica.crearObjeto();
        // Takes from the end, so the last object returned is reused first and no elements shift.
        return libres.remove(libres.size() - 1);
    }

    public void agregar(T objeto) {
        if (libres.size() < maximo)
            libres.add(objeto);
    }
}
