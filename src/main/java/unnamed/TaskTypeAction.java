package unnamed;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Different actions to handle a task: cache policy check, duplicate request merge and raw cache lookup.
 */
public final class TaskTypeAction extends NetworkInterceptor {
    /**
     * Any type other than 0 or 1 runs the raw cache lookup.
     */
    public static final int ACTION_CHECK_POLICY = 0; //cache policy param check
    public static final int ACTION_MERGE_CALLBACK = 1; //same requests merge

    public final int type;

    public TaskTypeAction(int type) {
        this.type = type;
    }

    @Override
    public final void handle(RequestContext context) {
        switch (type) {
            case ACTION_CHECK_POLICY:
                // check the policy first, set the action according to the policy
                RequestOptions2 options = context.options;
                NetworkInterceptor nextAction;
                if(options != null){
                    // Primary cache mode wins over secondary. Null options, or neither mode set,
                    // go straight to the network.
                    if (options.primaryCacheMode) {
                        nextAction = new CacheModeAction(2);
                    } else if(options.secondaryCacheMode) {
                        nextAction = new CacheModeAction(1);
                    } else{
                        nextAction = new NetworkRequestTask();
                    }
                }else{
                    nextAction = new NetworkRequestTask();
                }
                context.setNextAction(nextAction);
                break;
            case ACTION_MERGE_CALLBACK:
                String key = context.getDedupKey();
                ConcurrentHashMap<String, List<RequestContext>> pendingRequests = context.engine.pendingRequests;
                List<RequestContext> contexts;
                // The map lock covers lookup, creation and registration, so concurrent requests
                // for a key share one list; adding to it happens under the list's own lock.
                synchronized (pendingRequests) {
                    contexts = pendingRequests.get(key);
                    if (contexts == null) {
                        contexts = new LinkedList<>();
                        pendingRequests.put(key, contexts);
                    }
                }
                synchronized (contexts) {
                    contexts.add(context);
                    // Only the first request for a key gets a next action. Later ones just join
                    // the list.
                    if (contexts.size() <= 1) { // equals size == 1
                        context.setNextAction(new TaskTypeAction(ACTION_CHECK_POLICY));
                    }
                }
                break;
            default:
                // raw cache lookup
                byte[] data = context.engine.getCache(context.options).get(context.cacheKey);
                // A miss falls back to CacheModeAction(1); a hit ends with a SuccessResult and no
                // network call.
                if(data == null){
                    context.setNextAction(new CacheModeAction(1));
                }else{
                    context.setNextAction(new SuccessResult(data,null));
                }
                break;
        }
    }

    // XORs every character with its index
    public static String xorWithIndex(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] ^= i;
        }
        return new String(chars);
    }

    // XORs every character with its index
    public static String xorWithPosition(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] ^= i;
        }
        return new String(chars);
    }

    @Override
    public final String getCacheKind() {
        // Returns a label for each action type; any unknown type maps to raw_cache.
        switch (type){
            case ACTION_CHECK_POLICY:
                return "cache_policy";
            case ACTION_MERGE_CALLBACK:
                return "check_duplicate";
            default:
                return "raw_cache";
        }
    }
}
