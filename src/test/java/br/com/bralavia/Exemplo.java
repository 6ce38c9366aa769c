/*
 * Example data and a runnable demo for forwarding a protocol. cadastrar stores the fixed users and
 * area, and encaminhar builds each forwarding on them inside the caller's transaction without
 * committing; the tests reuse both. main runs them in one transaction, updates the first
 * forwarding in a second, then lists all forwardings and the first one's revisions.
 */
package br.com.bralavia;

import br.com.bralavia.enumerated.SituacaoEncaminhamento;
import br.com.bralavia.modelo.EncaminhamentoSpu;
import br.com.bralavia.modelo.Protocolo;
import br.com.guardiao.modelo.AreaAdministrativa;
import br.com.guardiao.modelo.Usuario;

import java.util.Date;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import org.hibernate.envers.AuditReaderFactory;

/** Forwards a protocol twice and receives the first forwarding. */
public class Exemplo {

    /**
     * Shared across calls and with the test class, so every forwarding points to the same three
     * rows.
     */
    static final Usuario origem = new Usuario(), destino = new Usuario();
    static final AreaAdministrativa area = new AreaAdministrativa();

    static void cadastrar(EntityManager em) {
        // Usuario's id is its document, with no generated value, so it must be set before persist.
        origem.setDocumento("111");
        destino.setDocumento("222");
        em.persist(origem);
        em.persist(destino);
        em.persist(area);
    }

    static EncaminhamentoSpu encaminhar(EntityManager em, Protocolo protocolo, int sequencia, String despacho) {
        EncaminhamentoSpu e = new EncaminhamentoSpu();
        e.setProtocolo(protocolo);
        e.setSequencia(sequencia);
        e.setDespacho(despacho);
        e.setUsuarioOrigem(origem);
        e.setUsuarioDestino(destino);
        e.setAreaAdministrativa(area);
        e.setSituacao(SituacaoEncaminhamento.Encaminhado);
        e.setDataEncaminhamento(new Date());
        e.setHoraEncaminhamento(new Date());
        em.persist(e);
        return e;
    }

    public static void main(String[] args) {
        EntityManagerFactory emf = Persistence.createEntityManagerFactory("spu");
        EntityManager em = emf.createEntityManager();
        em.getTransaction().begin();
        cadastrar(em);
        Protocolo protocolo = new Protocolo();
        em.persist(protocolo);
        EncaminhamentoSpu primeiro = encaminhar(em, protocolo, 1, "Para análise");
        encaminhar(em, protocolo, 2, "Para parecer");
        em.getTransaction().commit();

        em.getTransaction().begin();
        // primeiro is still managed by em, so the change is written at the next commit without a
        // merge.
        primeiro.setSituacao(SituacaoEncaminhamento.Recebido);
        primeiro.setDataRecebimento(new Date());
        em.getTransaction().commit();
        em.close();

        // A fresh entity manager, so the query reads stored rows instead of em's persistence
        // context.
        em = emf.createEntityManager();
        // Lists every stored forwarding, including any left by earlier runs or tests, not just the
        // two above.
        for (EncaminhamentoSpu e : em.createQuery("from EncaminhamentoSpu order by sequencia", EncaminhamentoSpu.class).getResultList()) {
            System.out.println(e.getSequencia() + " " + e.getDataEncaminhamento() + " " + e.getHoraEncaminhamento()
                    + " " + e.getSituacao() + " " + e.getDespacho());
        }
        System.out.println("Revisões: " + AuditReaderFactory.get(em).getRevisions(EncaminhamentoSpu.class, primeiro.getId()));
        em.close();
        emf.close();
    }
}
