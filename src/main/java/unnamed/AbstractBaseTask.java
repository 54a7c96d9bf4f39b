/*
 * Abstract TaskBase subclass with a no-argument constructor and a second constructor that accepts
 * an RxErrors value.
 */
package unnamed;

public abstract class AbstractBaseTask extends TaskBase {

    public AbstractBaseTask() {
    }

    public AbstractBaseTask(RxErrors errors) {
        super();
    }


}
